/*
 * Drives the booking screens end to end under Robolectric against an in-process Backend whose JSON
 * data the tests both seed and inspect. Each test starts with a fresh backend and signed out, and
 * SignIn.as logs in wherever a screen needs a user. Screens are chained through next(), which
 * waits for the intent the previous activity started, checks its target and builds that activity
 * from it, so every step begins only after the one before has navigated. The slot counter read by
 * used() and the bookings array show whether a submit really reached the backend, independent of
 * what the screens display.
 */
package com.lanrelor.rubik.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;
import static zj.health.patient.MainLooper.settle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.SignIn;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.rubik.user.UserCenterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * The backend's registration data, shared by reference with the running Backend, so entries
     * the tests put into it are served to the screens and changes made by bookings can be read
     * back.
     */
    private JSONObject registration;

    @Before
    public void setUp() throws Exception {
        registration = Backend.start().data.getJSONObject("registration");
        // Login state lives in static fields, so it is cleared here; otherwise a sign-in from an
        // earlier test would leak into the next one.
        AppContext.isLogin = false;
        AppContext.session = null;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Opens the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits because the previous screen may start the next one only after an asynchronous
        // backend reply. getNextStartedActivity removes the intent it returns, so each call sees
        // the following navigation.
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        // Fails early with the actual target's name when a screen navigates somewhere unexpected,
        // instead of later with a cast or view error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the captured intent, so
        // its extras reach it exactly as they would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list once it has as many rows as expected. */
    static ListView rows(Activity activity, int id, int count) throws Exception {
        ListView list = activity.findViewById(id);
        // The adapter is set or refilled when the backend answers, so both a null adapter and a
        // short count mean the data has not arrived yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the backend's counter of taken places for one slot of one session; it rises by one on
     * a booking and falls back on cancellation, e.g. 0 → 1 → 0 in the first test.
     */
    private int used(int session, int slot) throws Exception {
        return registration.getJSONArray("sessions").getJSONObject(session).getJSONArray("slots").getJSONObject(slot).getInt("used");
    }

    @Test
    public void bookFromTheNoticeSeeItInTheHistoryAndCancelIt() throws Exception {
        SignIn.as("13800138000", "abc123");
        RegisterNoteActivity note = Robolectric.setupActivity(RegisterNoteActivity.class);
        note.findViewById(R.id.register_note_submit_1).performClick();

        RegisterDepartListActivity departs = next(note, RegisterDepartListActivity.class);
        ListView departList = departs.findViewById(android.R.id.list);
        // The department adapter counts one row beyond the departments, so more than one row means
        // at least one department has loaded.
        await(() -> departList.getAdapter() != null && departList.getAdapter().getCount() > 1);
        departList.performItemClick(null, 0, 0);

        RegisterDayListActivity days = next(departs, RegisterDayListActivity.class);
        rows(days, R.id.list_view, 3).performItemClick(null, 0, 0);

        RegisterDoctorListActivity doctors = next(days, RegisterDoctorListActivity.class);
        rows(doctors, R.id.list_view, 2).performItemClick(null, 0, 0);

        RegisterDoctorScheduleActivity slots = next(doctors, RegisterDoctorScheduleActivity.class);
        assertEquals("  心血管内科  王建国", ((TextView) slots.findViewById(R.id.msg)).getText().toString());
        rows(slots, R.id.list_view, 2).performItemClick(null, 0, 0);

        RegisterWithBoundTreatecardActivity form = next(slots, RegisterWithBoundTreatecardActivity.class);
        TextView fee = form.findViewById(R.id.tv_fee);
        // Submitting before the fee has loaded does nothing, as the fee test below shows, so the
        // test waits for the fee text first.
        await(() -> fee.getText().toString().equals("50.00元"));
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("110101199003071234");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
        form.findViewById(R.id.submit).performClick();

        UserRegisterDetailActivity booked = next(form, UserRegisterDetailActivity.class);
        TextView doctor = booked.findViewById(R.id.item2);
        await(() -> doctor.getText().toString().equals("王建国"));
        assertEquals("已预约", ((TextView) booked.findViewById(R.id.item10)).getText().toString());
        assertEquals("返回首页", ((TextView) booked.findViewById(R.id.submit)).getText().toString());
        // Checks the booking on the backend side: session 0, slot 0 is the slot picked above and
        // now has one place taken.
        assertEquals(1, used(0, 0));

        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        centre.findViewById(R.id.user_book_history).performClick();
        UserRegisterHistoryActivity history = next(centre, UserRegisterHistoryActivity.class);
        ListView bookList = history.findViewById(android.R.id.list);
        await(() -> bookList.getAdapter() != null && bookList.getAdapter().getCount() > 1);
        bookList.performItemClick(null, 0, 0);
        // The intent is kept rather than consumed through next() because the same intent is needed
        // below to hand the detail screen's result back to the history.
        Intent open = shadowOf(history).getNextStartedActivity();
        UserRegisterDetailActivity detail = Robolectric.buildActivity(UserRegisterDetailActivity.class, open).setup().get();
        TextView status = detail.findViewById(R.id.item10);
        await(() -> status.getText().toString().equals("已预约"));
        detail.findViewById(R.id.submit).performClick();
        // Cancelling asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail screen finishes only after the backend has accepted the cancellation, so
        // waiting for it also orders the counter check below after the request.
        await(() -> detail.isFinishing());
        assertEquals(0, used(0, 0));

        // Robolectric does not deliver results between activities on its own; passing the detail
        // screen's result code and intent back lets the history react as it would on a device.
        shadowOf(history).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The history refills its list after the result, and the first row must then show the
        // cancelled status instead of disappearing.
        await(() -> bookList.getAdapter().getCount() > 1
                && text(bookList.getAdapter().getView(0, null, bookList), R.id.status).equals("已取消"));
    }

    @Test
    public void theNoticeExpandsAndItsButtonsAskForTheLoginFirst() throws Exception {
        RegisterNoteActivity note = Robolectric.setupActivity(RegisterNoteActivity.class);
        assertEquals("预约挂号", ((TextView) note.findViewById(R.id.header_title)).getText().toString());
        View more = note.findViewById(R.id.register_note_more);
        note.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        note.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.GONE, more.getVisibility());

        // Signed out here, so the first button leads to the login screen with "from" set to 1
        // instead of to the department list.
        note.findViewById(R.id.register_note_submit_1).performClick();
        Intent login = shadowOf(note).getNextStartedActivity();
        assertEquals(AppConfig.loginActivity, login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("from", 0));

        // After signing in, the second button opens the queue screen directly, showing the check
        // is for login state and not per button.
        SignIn.as("13800138000", "abc123");
        note.findViewById(R.id.register_note_submit_2).performClick();
        assertEquals(SequenceMainActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void departmentsComePageByPageAndTheSearchFiltersThem() throws Exception {
        RegisterDepartListActivity departs = Robolectric.setupActivity(RegisterDepartListActivity.class);
        ListView list = departs.findViewById(android.R.id.list);
        // The first page holds 20 departments; the adapter adds one extra row, hence 20 + 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 + 1);
        // Selecting row 19, the last of the first page, makes the list fetch the next page,
        // bringing the total to 22 departments.
        list.setSelection(19);
        await(() -> list.getAdapter().getCount() == 22 + 1);

        ((EditText) departs.findViewById(R.id.search_edit)).setText("内科");
        // The filter applies to every loaded page at once: five of the 22 match, and the extra row
        // is still counted, so one is subtracted.
        assertEquals(5, list.getAdapter().getCount() - 1);
        assertEquals("心血管内科", text(list.getAdapter().getView(0, null, list), R.id.list_item_single_key_text));
        ((EditText) departs.findViewById(R.id.search_edit)).setText("牙科");
        // With no match only the extra row is left, and the empty view is shown with its
        // no-records text.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("没有找到相关记录", ((TextView) list.getEmptyView()).getText().toString());
    }

    @Test
    public void aFullSessionAndAFullSlotSaySo() throws Exception {
        // Builds the doctor list straight from the extras a day row would pass, skipping the
        // earlier screens; date, week and deptCode pick the backend schedule with one full doctor.
        Intent day = new Intent().putExtra("date", "2025-06-02").putExtra("week", "星期一").putExtra("deptCode", "0101");
        RegisterDoctorListActivity doctors = Robolectric.buildActivity(RegisterDoctorListActivity.class, day).setup().get();
        ListView list = rows(doctors, R.id.list_view, 2);
        assertEquals("已满号", text(list.getAdapter().getView(1, null, list), R.id.schedule_state));
        // Tapping the full doctor only shows a toast; no screen is started.
        list.performItemClick(null, 1, 1);
        assertEquals("已满号", ShadowToast.getTextOfLatestToast());
        ((EditText) doctors.findViewById(R.id.search_edit)).setText("王");
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        RegisterDoctorScheduleActivity slots = next(doctors, RegisterDoctorScheduleActivity.class);
        ListView slotList = rows(slots, R.id.list_view, 2);
        // Slot rows show the places left for open slots and the full label for full ones, taken
        // from the backend's counts.
        assertEquals("余号 2", text(slotList.getAdapter().getView(0, null, slotList), R.id.register_list_type));
        assertEquals("已满号", text(slotList.getAdapter().getView(1, null, slotList), R.id.register_list_type));
        // Clears the toast from the doctor list, so the check below can only pass on a toast
        // raised by the slot list.
        ShadowToast.reset();
        slotList.performItemClick(null, 1, 1);
        assertEquals("已满号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(slots).getNextStartedActivity());
    }

    @Test
    public void theFormTakesACardChecksItsFieldsAndAsksBeforeLeaving() throws Exception {
        SignIn.as("13800138000", "abc123");
        // The extras a slot row would pass to the form; doctor D003 on this date and time is known
        // to the backend, so the doctor's name and fee load.
        Intent slot = new Intent().putExtra("date", "2025-06-03").putExtra("deptCode", "0101").putExtra("timeDesc", "上午")
                .putExtra("doctCode", "D003").putExtra("clinicTime", "08:00-08:30");
        RegisterWithBoundTreatecardActivity form = Robolectric.buildActivity(RegisterWithBoundTreatecardActivity.class, slot).setup().get();
        await(() -> ((TextView) form.findViewById(R.id.tv_name)).getText().toString().equals("赵敏"));
        // The form builds its time line from the date, the weekday derived from it, and timeDesc,
        // as no week extra was given.
        assertEquals("2025-06-03 星期二 上午", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());

        // The card row opens the card picker with a custom action, which the picker uses to return
        // a card instead of managing cards.
        form.findViewById(R.id.tr_treated).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals("select_treate_card", pick.getAction());
        TreateCardManagerActivity picker = Robolectric.buildActivity(TreateCardManagerActivity.class, pick).setup().get();
        ListView cards = rows(picker, R.id.treat_card_list, 2);
        cards.performItemClick(null, 1, 1);
        // Returning the picker's result fills the form's fields from the second card.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李梅", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertTrue(form.findViewById(R.id.submit).isEnabled());

        ((EditText) form.findViewById(R.id.et_phone)).setText("1390013");
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的手机号码.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010119650506");
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的身份证号码.", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the backend: session 2, slot 0 still has no place taken.
        assertEquals(0, used(2, 0));

        // Leaving a form with data asks first; confirming finishes the activity.
        form.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定放弃本次挂号吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> form.isFinishing());
    }

    @Test
    public void nothingIsSubmittedWhileTheFeesAreUnknown() throws Exception {
        SignIn.as("13800138000", "abc123");
        // This clinic time has no slot on the backend, so the fee lookup fails with a toast and
        // the fee stays unknown.
        Intent slot = new Intent().putExtra("date", "2025-06-03").putExtra("deptCode", "0101").putExtra("timeDesc", "上午")
                .putExtra("doctCode", "D003").putExtra("clinicTime", "12:00-12:30");
        RegisterWithBoundTreatecardActivity form = Robolectric.buildActivity(RegisterWithBoundTreatecardActivity.class, slot).setup().get();
        await(() -> "没有找到该时段".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("110101199003071234");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
        form.findViewById(R.id.submit).performClick();
        // Runs all pending work so that a submit, had it been sent, would already have started a
        // screen or added a booking.
        settle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(0, registration.getJSONArray("bookings").length());
        // Unlike the loaded form above, this one finishes at once without asking.
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void theHistoryHoldsOnlyTheUsersBookingsAndACancelledOneStays() throws Exception {
        // Seeds one cancelled booking of the signed-in user and one active booking of another
        // user, to show the history filters by user and keeps cancelled entries.
        registration.getJSONArray("bookings")
                .put(new JSONObject("{id: 7, user: '13800138000', date: '2025-06-02', week: '星期一', timeDesc: '上午',"
                        + " clinicTime: '08:00-08:30', deptCode: '0101', deptName: '心血管内科', doctCode: 'D001', doctName: '王建国',"
                        + " patientName: '张三', idCard: '110101199003071234', phone: '13800138000', sex: '男', apptedId: 'YY000007',"
                        + " registOrder: '1', fee: '50.00', status: '已取消', is_able_delete: 'N'}"))
                .put(new JSONObject("{id: 8, user: '13900139000', date: '2025-06-02', week: '星期一', deptName: '眼科',"
                        + " doctName: '周明', status: '已预约', is_able_delete: 'Y'}"));
        SignIn.as("13800138000", "abc123");
        UserRegisterHistoryActivity history = Robolectric.setupActivity(UserRegisterHistoryActivity.class);
        ListView list = history.findViewById(android.R.id.list);
        // One booking of this user plus the extra row; the other user's booking is left out.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 1);
        list.performItemClick(null, 0, 0);

        UserRegisterDetailActivity detail = next(history, UserRegisterDetailActivity.class);
        TextView status = detail.findViewById(R.id.item10);
        await(() -> status.getText().toString().equals("已取消"));
        // A cancelled booking cannot be cancelled again, so its submit button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void theOlderFormOpensWithTheUsersValuesAndAsksBeforeLeaving() throws Exception {
        SignIn.as("13800138000", "abc123");
        Intent doctor = new Intent().putExtra("doctorName", "王建国").putExtra("deptName", "心血管内科");
        // recreate() destroys and rebuilds the activity, so the checks below show the doctor from
        // the extras and the user's name and phone survive a configuration change.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, doctor).setup().recreate().get();
        assertEquals("王建国", ((TextView) form.findViewById(R.id.register_submit_doctor_name)).getText().toString());
        assertEquals("张三", ((EditText) form.findViewById(R.id.register_submit_name)).getText().toString());
        assertEquals("13800138000", ((EditText) form.findViewById(R.id.register_submit_phone)).getText().toString());
        assertTrue(form.findViewById(R.id.submit).isEnabled());

        form.onBackPressed();
        // This form's leave prompt speaks of an appointment rather than a registration, unlike the
        // newer form's prompt above.
        assertEquals("确定放弃本次预约吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
