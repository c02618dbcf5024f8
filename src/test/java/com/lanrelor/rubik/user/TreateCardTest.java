/*
 * Covers the card manager for the signed-in user: listing, unbinding, binding through
 * TreateCardBindWithPhoneActivity and pick mode. setUp starts Backend, keeps a live handle on the
 * first stored user's cards array, clears the static login flag and signs that user in. Each test
 * then checks both the screen and the backend's array, so changes are confirmed on both sides.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.resource.AppContext;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import zj.health.patient.model.TreateCardModel;

@RunWith(RobolectricTestRunner.class)
public class TreateCardTest {

    /**
     * A live reference into the backend data, so binds and unbinds show up as changes in its
     * length.
     */
    private JSONArray cards;

    @Before
    public void setUp() throws Exception {
        cards = Backend.start().data.getJSONArray("users").getJSONObject(0).getJSONArray("cards");
        // AppContext.isLogin is static and outlives a test, so it is cleared before signing in
        // again.
        AppContext.isLogin = false;
        SignIn.as("13800138000", "abc123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static ListView loadedList(Activity manager) throws Exception {
        ListView list = manager.findViewById(R.id.treat_card_list);
        // Either outcome ends the wait: an adapter with cards, or the tip shown when there are
        // none.
        await(() -> list.getAdapter() != null || manager.findViewById(R.id.treate_tip).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void listShowsTheCardsAndUnbindingGoesDownToTheTip() throws Exception {
        TreateCardManagerActivity manager = Robolectric.setupActivity(TreateCardManagerActivity.class);
        ListView list = loadedList(manager);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", ((TreateCardModel) list.getAdapter().getItem(0)).name);

        // The list starts with two cards; each pass long-presses row 0 and confirms the dialog.
        for (int left = 1; left >= 0; left--) {
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A copy of the counter is taken because the lambda can only capture an effectively
            // final value.
            int expected = left;
            // The screen's list and the backend array must both drop to the new count.
            await(() -> list.getAdapter().getCount() == expected && cards.length() == expected);
            assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        }
        // Once the last card is unbound, the tip replaces the list.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.treate_tip).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void bindingAddsACardAndGoesBackToTheList() throws Exception {
        TreateCardManagerActivity manager = Robolectric.setupActivity(TreateCardManagerActivity.class);
        loadedList(manager);
        manager.findViewById(R.id.add_btn).performClick();
        Intent open = shadowOf(manager).getNextStartedActivity();
        assertEquals(TreateCardBindWithPhoneActivity.class.getName(), open.getComponent().getClassName());

        TreateCardBindWithPhoneActivity bind = Robolectric.buildActivity(TreateCardBindWithPhoneActivity.class, open).setup().get();
        ((EditText) bind.findViewById(R.id.treate_card_no)).setText("0099887766");
        ((EditText) bind.findViewById(R.id.treate_card_name)).setText("王五");
        ((EditText) bind.findViewById(R.id.treate_card_id_card)).setText("12010119880808001X");
        ((EditText) bind.findViewById(R.id.treate_card_phone)).setText("123");
        // A phone number of "123" is refused on the form with a toast before any request.
        bind.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.treate_card_phone)).setText("13600136000");
        bind.findViewById(R.id.submit).performClick();
        // After the backend accepts the card, the bind screen starts the manager with CLEAR_TOP,
        // returning to the list already on the stack.
        Intent back = await(() -> shadowOf(bind).getNextStartedActivity());
        assertEquals(TreateCardManagerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The backend now holds three cards, and a fresh manager lists all three.
        assertEquals(3, cards.length());

        TreateCardManagerActivity again = Robolectric.setupActivity(TreateCardManagerActivity.class);
        assertEquals(3, loadedList(again).getAdapter().getCount());

        // Reuses the same start intent for a second bind, this time with a 15-digit ID number.
        TreateCardBindWithPhoneActivity fifteen = Robolectric.buildActivity(TreateCardBindWithPhoneActivity.class, open).setup().get();
        ((EditText) fifteen.findViewById(R.id.treate_card_no)).setText("0099887767");
        ((EditText) fifteen.findViewById(R.id.treate_card_name)).setText("赵六");
        ((EditText) fifteen.findViewById(R.id.treate_card_id_card)).setText("320102750315441");
        ((EditText) fifteen.findViewById(R.id.treate_card_phone)).setText("13600136001");
        fifteen.findViewById(R.id.submit).performClick();
        await(() -> shadowOf(fifteen).getNextStartedActivity());
        // The fourth stored card has sex 男. In the 15-digit ID format the last digit, 1 here, is
        // odd, which marks male.
        assertEquals("男", cards.getJSONObject(3).getString("sex"));
        assertEquals(4, loadedList(Robolectric.setupActivity(TreateCardManagerActivity.class)).getAdapter().getCount());
    }

    @Test
    public void pickModeReturnsTheCardAndItsPatientId() throws Exception {
        // The "select_treate_card" action turns the manager into a picker.
        TreateCardManagerActivity picker = Robolectric.buildActivity(TreateCardManagerActivity.class,
                new Intent("select_treate_card")).setup().get();
        ListView list = loadedList(picker);
        // Picking row 1 returns RESULT_OK with that card as a parcelable under "data" plus its
        // patientId, and finishes the picker.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("李梅", ((TreateCardModel) result.getParcelableExtra("data")).name);
        assertEquals("P0087654321", result.getStringExtra("patientId"));
        assertTrue(picker.isFinishing());
    }
}
