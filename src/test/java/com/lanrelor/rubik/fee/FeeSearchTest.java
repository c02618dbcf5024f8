/*
 * Covers the fee lookup: FeeSearchActivity takes a name and an ID card number on an outpatient or
 * inpatient tab, and its submit starts the list screen for that tab. The list screens page through
 * visits served by the local Backend. Their rows open detail screens with itemised fees and
 * totals; inpatient fee groups expand and collapse on tap. setUp keeps the backend's visit array
 * so a test can grow it before searching, and signs in before each test.
 */
package com.lanrelor.rubik.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.SignIn;
import com.pelvofen.widget.LinearListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import zj.health.patient.MainLooper;
import zj.health.patient.ui.PagedItemFragment;

@RunWith(RobolectricTestRunner.class)
public class FeeSearchTest {

    /**
     * This is the array the backend answers from, so rows added to it in a test show up in the
     * next fee answer.
     */
    private JSONArray visits;

    @Before
    public void setUp() throws Exception {
        visits = Backend.start().data.getJSONObject("fees").getJSONArray("patients").getJSONObject(0).getJSONArray("visits");
        // The login flag is cleared before SignIn.as so each test signs in afresh instead of
        // inheriting an earlier test's state.
        AppContext.isLogin = false;
        SignIn.as("13800138000", "abc123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Searches on the given tab (0 outpatient, 1 inpatient) and opens the list screen it starts. */
    private static FragmentActivity search(int tab, String name, String idNo) {
        FeeSearchActivity search = Robolectric.setupActivity(FeeSearchActivity.class);
        if (tab == 1) {
            // Switching to the inpatient tab is posted, so the looper is idled before the fields
            // are filled.
            search.findViewById(R.id.fee_top_hospitalization).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) search.findViewById(R.id.name_input)).setText(name);
        ((EditText) search.findViewById(R.id.barcode_input)).setText(idNo);
        search.findViewById(R.id.submit).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        // Tab 0 opens the outpatient list and tab 1 the inpatient list; the Intent carries the
        // name and card number.
        Class<? extends FragmentActivity> screen = tab == 0 ? FeeOutPatientListActivity.class : FeeHospitalZationListActivity.class;
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** The list once its first page has arrived. */
    private static ListView loaded(FragmentActivity list, int rows) throws Exception {
        // The list is the ListFragment in the screen's list container.
        ListFragment fragment = (ListFragment) list.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The wait ends only when the adapter holds exactly the expected count, so loaded(list, 0)
        // waits for an empty answer rather than for no answer.
        await(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() == rows);
        return fragment.getListView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void submitNeedsNameAndCardNumberAndOpensTheTabsList() {
        FeeSearchActivity search = Robolectric.setupActivity(FeeSearchActivity.class);
        View submit = search.findViewById(R.id.submit);
        ((EditText) search.findViewById(R.id.name_input)).setText("张三");
        ((EditText) search.findViewById(R.id.barcode_input)).setText("  ");
        assertFalse(submit.isEnabled());
        ((EditText) search.findViewById(R.id.barcode_input)).setText("110101199003071234");
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(FeeOutPatientListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("张三", open.getStringExtra("patientName"));
        assertEquals("110101199003071234", open.getStringExtra("patientCode"));

        // Switching tabs leaves submit disabled even though both fields were filled on the first
        // tab.
        search.findViewById(R.id.fee_top_hospitalization).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.findViewById(R.id.fee_top_hospitalization).isSelected());
        assertFalse(search.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Copies of the second visit with visitNo 3 to 25 make 25 visits in all, more than one
        // page of 20.
        for (int i = 3; i <= 25; i++) {
            visits.put(new JSONObject(visits.getJSONObject(1).toString()).put("visitNo", String.valueOf(i)));
        }
        FragmentActivity list = search(0, "张三", "110101199003071234");
        ListView rows = loaded(list, 20);
        PagedItemFragment fragment = (PagedItemFragment) list.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // With first row 0, 21 visible and 21 in total, the end of the list is in view, which
        // makes the fragment request the next page.
        fragment.onScroll(rows, 0, 21, 21);
        // The second page adds the last 5 visits, so the list grows from 20 to 25.
        loaded(list, 25);
        // A second scroll to the end after a short last page must not add rows; settle runs any
        // request it would have started.
        fragment.onScroll(rows, 0, 26, 26);
        MainLooper.settle();
        assertEquals(25, fragment.getListAdapter().getCount());
    }

    @Test
    public void anUnknownPatientGetsTheEmptyTip() throws Exception {
        // Card number 110101199003079999 is not in the backend's data, so the inpatient search
        // comes back empty.
        FragmentActivity list = search(1, "张三", "110101199003079999");
        ListView stays = loaded(list, 0);
        await(() -> stays.getEmptyView() != null && stays.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关记录", ((TextView) stays.getEmptyView()).getText().toString());
    }

    @Test
    public void outpatientListShowsTheVisitsAndOneOpensWithItsItemsAndTotal() throws Exception {
        FragmentActivity list = search(0, "张三", "110101199003071234");
        // The list screen shows the card number it was opened with.
        assertEquals("110101199003071234", text(list.getWindow().getDecorView(), R.id.medicard));
        ListView visits = loaded(list, 2);
        // The row is built straight from the adapter, so its texts are checked without it being
        // laid out.
        View row = visits.getAdapter().getView(0, null, visits);
        assertEquals("科室： 呼吸内科", text(row, R.id.fee_outpatient_dept));
        assertEquals("2015-03-02", text(row, R.id.fee_outpatient_date));
        visits.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FeeOutPatientDetailActivity.class.getName(), open.getComponent().getClassName());
        FeeOutPatientDetailActivity detail = Robolectric.buildActivity(FeeOutPatientDetailActivity.class, open).setup().get();
        assertEquals("就诊日期：2015-03-02", text(detail.getWindow().getDecorView(), R.id.fee_detail_patient_date));
        assertEquals("费用类别：医保", text(detail.getWindow().getDecorView(), R.id.fee_detail_patient_type));
        // The fee items arrive by a separate request after the detail screen is built.
        await(() -> detail.detailListView.getChildCount() == 2);
        assertEquals("费用合计：45.00", detail.totalText.getText().toString());
        assertEquals("阿莫西林胶囊", text(detail.detailListView.getChildAt(0), R.id.item_name));
        assertEquals("25.00", text(detail.detailListView.getChildAt(0), R.id.item_costs));
    }

    @Test
    public void inpatientListAndDetailGroupsOpenAndClose() throws Exception {
        // The inpatient list for this patient has one stay.
        ListView stays = loaded(search(1, "张三", "110101199003071234"), 1);
        assertEquals("2014-11-03", text(stays.getAdapter().getView(0, null, stays), R.id.date));
        stays.performItemClick(null, 0, 0);
        Intent open = shadowOf((FragmentActivity) stays.getContext()).getNextStartedActivity();
        FeeHospitaliZationDetailActivity detail = Robolectric.buildActivity(FeeHospitaliZationDetailActivity.class, open).setup().get();
        // The stay's date reads as admission date, two dashes, then discharge date.
        assertEquals("2014-11-03--2014-11-10", text(detail.getWindow().getDecorView(), R.id.date));
        LinearListView groups = detail.detailListView;
        await(() -> groups.getChildCount() == 2);
        assertEquals("费用总计：￥410.80", detail.totalText.getText().toString());
        assertEquals("￥130.80", text(groups.getChildAt(1), R.id.fee));
        // Each fee group starts collapsed, with only its subtotal shown.
        assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.expend).getVisibility());

        // A tap on the group opens its item list; a second tap closes it again.
        groups.getChildAt(1).performClick();
        View open1 = groups.getChildAt(1).findViewById(R.id.expend);
        assertEquals(View.VISIBLE, open1.getVisibility());
        LinearListView items = groups.getChildAt(1).findViewById(R.id.fee_hospitalzation_detail_list_item);
        assertEquals(2, items.getChildCount());
        assertEquals("头孢呋辛钠注射液", text(items.getChildAt(0), R.id.item_name));

        groups.getChildAt(1).performClick();
        assertEquals(View.GONE, groups.getChildAt(1).findViewById(R.id.expend).getVisibility());
    }
}
