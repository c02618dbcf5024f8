/*
 * Drives the report search flow end to end with Robolectric against the Backend started before
 * each test. Each tab of ReportSearchActivity takes a name and a barcode, and its submit starts a
 * list screen. The test replays that intent into the list screen, then clicks rows through to
 * ReportAssayActivity. submit is the shared path for both tabs, and tab finds the pager's
 * fragments by their adapter tags. Backend must be running before the activity is set up, because
 * every screen here loads its data from it.
 */
package com.lanrelor.rubik.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.rubik.report.adapter.ListItemAssayItemAdapter;
import com.lanrelor.rubik.report.model.PhysicalAssayDetailMode;
import com.pelvofen.widget.LinearListView;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReportSearchTest {

    /**
     * A fresh search screen for each test, set up only after Backend.start so that its first loads
     * reach a running backend.
     */
    private ReportSearchActivity search;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        search = Robolectric.setupActivity(ReportSearchActivity.class);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private View tab(int position) {
        // ViewPager fragment adapters tag their fragments "android:switcher:<pager
        // id>:<position>". Position 0 is the lab tab and 1 the examination tab, as the title
        // checks in the first test show. A tab not yet created returns null here, and getView then
        // throws.
        return search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Fills the tab's form, submits it and opens the list it asks for; returns the list once loaded. */
    private ListFragment submit(View tab, Class<? extends FragmentActivity> listScreen) throws Exception {
        View submit = tab.findViewById(R.id.submit);
        ((EditText) tab.findViewById(R.id.name_input)).setText("张三");
        // A name alone must leave submit disabled. The barcode typed next is what the started
        // intent carries as patientCode.
        assertFalse(submit.isEnabled());
        ((EditText) tab.findViewById(R.id.barcode_input)).setText("1234567890");
        submit.performClick();
        // Pops the intent that submit started, so the list screen can be built from the same
        // extras.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(listScreen.getName(), open.getComponent().getClassName());
        assertEquals("1234567890", open.getStringExtra("patientCode"));
        FragmentActivity screen = Robolectric.buildActivity(listScreen, open).setup().get();
        ListFragment list = (ListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The list fills only after the backend answers, so rows are read only once the adapter
        // has some.
        await(() -> list.getListAdapter().getCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aLabReportShowsItsResultsOrItsBacteria() throws Exception {
        // The tab strip's first child holds one TextView per tab title, in pager order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("检验报告", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("检查报告", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The barcode help link code_link1 shows on the lab tab; the examination test checks that
        // it is hidden there.
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.code_link1).getVisibility());

        ListFragment assays = submit(tab(0), ReportAssayListActivity.class);
        assertEquals(2, assays.getListAdapter().getCount());
        // Row 0 of the two assays is the blood routine report; row 1 is the culture report opened
        // further down.
        assertEquals("血常规", text(assays.getListAdapter().getView(0, null, null), R.id.tv_dept));

        // A null view is enough for performItemClick, because the list handles the click by
        // position and id alone.
        assays.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(assays.getActivity()).getNextStartedActivity();
        ReportAssayActivity report = Robolectric.buildActivity(ReportAssayActivity.class, open).setup().get();
        // The info list holds key and value rows, with the report number in the first row.
        LinearListView info = report.findViewById(R.id.report_report_jy_info);
        assertEquals("报告单号", text(info.getChildAt(0), R.id.key));
        assertEquals("JY20261201001", text(info.getChildAt(0), R.id.value));
        LinearListView items = report.findViewById(R.id.report_report_jy_list_item);
        assertEquals(4, items.getChildCount());
        // Of the four result rows, row 0 is flagged high, row 1 has no flag and row 2 is flagged
        // low.
        assertEquals("11.2", text(items.getChildAt(0), R.id.item_result));
        ImageView high = items.getChildAt(0).findViewById(R.id.item_state);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ico_report_height, shadowOf(high.getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) items.getChildAt(1).findViewById(R.id.item_state)).getDrawable());
        ImageView low = items.getChildAt(2).findViewById(R.id.item_state);
        assertEquals(R.drawable.ico_report_lower, shadowOf(low.getDrawable()).getCreatedFromResId());
        // An item whose state is empty is bound into row 0's view, which still shows the high
        // icon. This checks that the adapter clears the icon when it reuses a convertView instead
        // of leaving the old one.
        PhysicalAssayDetailMode unflagged = new PhysicalAssayDetailMode(new JSONObject("{name: '尿比重', result: '1.020', state: ''}"));
        View reused = new ListItemAssayItemAdapter(report, List.of(unflagged)).getView(0, items.getChildAt(0), items);
        assertNull("a recycled row keeps no icon of its last result", ((ImageView) reused.findViewById(R.id.item_state)).getDrawable());
        // Sensitivity hints belong only to culture reports, so a plain result report hides them.
        assertEquals(View.GONE, report.findViewById(R.id.sensitivity_hints).getVisibility());

        assays.getListView().performItemClick(null, 1, 1);
        // A culture report hides the result column titles, shows the sensitivity hints and lists
        // bacteria, each with its own drug test list.
        ReportAssayActivity culture = Robolectric.buildActivity(ReportAssayActivity.class,
                shadowOf(assays.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, culture.findViewById(R.id.list_titles).getVisibility());
        assertEquals(View.VISIBLE, culture.findViewById(R.id.sensitivity_hints).getVisibility());
        View bacterium = ((LinearListView) culture.findViewById(R.id.report_report_jy_list_item)).getChildAt(0);
        assertEquals("肺炎克雷伯菌", text(bacterium, R.id.bacterium_name));
        LinearListView drugs = bacterium.findViewById(R.id.bacterium_drug_test_list);
        // Drug row 1 of the first bacterium, with its sensitivity letter.
        assertEquals("头孢曲松", text(drugs.getChildAt(1), R.id.drug_name));
        assertEquals("S", text(drugs.getChildAt(1), R.id.sensitivity_result));
    }

    @Test
    public void theExaminationTabHelpsFindTheCodeAndListsTheExaminations() throws Exception {
        View tab = tab(1);
        assertEquals(View.GONE, tab.findViewById(R.id.code_link1).getVisibility());
        tab.findViewById(R.id.code_link3).performClick();
        Intent help = shadowOf(search).getNextStartedActivity();
        assertEquals(2, help.getIntExtra("type", -1));
        ReportHelpActivity helpScreen = Robolectric.buildActivity(ReportHelpActivity.class, help).setup().get();
        assertEquals("住院检查条码号", text(helpScreen.getWindow().getDecorView(), R.id.header_title));
        assertTrue(text(helpScreen.getWindow().getDecorView(), R.id.help_text).startsWith("条码号印在住院检查申请单"));

        ListFragment examinations = submit(tab, ReportExaminationListActivity.class);
        assertEquals(2, examinations.getListAdapter().getCount());
        View row = examinations.getListAdapter().getView(1, null, null);
        assertEquals("腹部彩超", text(row, R.id.tv_dept));
        assertEquals("肝胆胰脾未见明显异常。", text(row, R.id.tv_result));
    }
}
