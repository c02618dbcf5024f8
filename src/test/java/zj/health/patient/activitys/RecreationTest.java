/*
 * Each screen is built with only its start extras and put through setup(), then
 * ActivityController.recreate(), which destroys the activity and makes a new one from the saved
 * state. The new instance is then checked for what the extras should show. The first test covers
 * the report picture pager, the outpatient fee detail and the doctor list of a booking day. The
 * second recreates a doctor page while the backend holds back its detail request.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.fee.FeeOutPatientDetailActivity;
import com.lanrelor.rubik.fee.model.FeeOutPatientListModel;
import com.lanrelor.rubik.online.activity.DoctorItemPagerActivity;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;
import com.lanrelor.rubik.registration.RegisterDoctorListActivity;
import com.lanrelor.rubik.report.ReportImagesActivity;
import com.lanrelor.tjdsrmyy.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Screens that take their extras only on a fresh start keep them when Android recreates them. */
@RunWith(RobolectricTestRunner.class)
public class RecreationTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The instance is kept, not only started, because the second test locks on this same
        // object.
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void recreatedScreensShowWhatTheyShowedBefore() throws Exception {
        // Position 1 is counted from zero, so the header after recreation should read "2/3".
        Intent pictures = new Intent().putExtra("urls", new String[] {"1.png", "2.png", "3.png"}).putExtra("position", 1);
        ReportImagesActivity images = Robolectric.buildActivity(ReportImagesActivity.class, pictures).setup().recreate().get();
        assertEquals("2/3", text(images, R.id.header_title));
        assertEquals(3, ((ViewPager) images.findViewById(R.id.pager)).getAdapter().getCount());

        FeeOutPatientListModel visit = new FeeOutPatientListModel(new JSONObject("{patientId: 'P0012345678', visitNo: '2',"
                + " name: '张三', sex: '男', registeringDate: '2015-03-02 08:30:00', chargeType: '医保'}"));
        FeeOutPatientDetailActivity fee = Robolectric.buildActivity(FeeOutPatientDetailActivity.class,
                new Intent().putExtra("report", visit)).setup().recreate().get();
        // Only the day part of registeringDate 2015-03-02 08:30:00 appears in the label.
        assertEquals("就诊日期：2015-03-02", text(fee, R.id.fee_detail_patient_date));

        Intent day = new Intent().putExtra("date", "2025-06-02").putExtra("week", "星期一").putExtra("deptCode", "0101")
                .putExtra("dept_name", "心血管内科");
        RegisterDoctorListActivity doctors = Robolectric.buildActivity(RegisterDoctorListActivity.class, day).setup().recreate().get();
        ListView list = doctors.findViewById(R.id.list_view);
        // The list is filled from the backend; two rows are expected for department 0101 on that
        // day.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        Intent schedule = shadowOf(doctors).getNextStartedActivity();
        // The screen received "dept_name" but passes "deptName" on to the schedule screen it
        // opens.
        assertEquals("心血管内科", schedule.getStringExtra("deptName"));
        assertEquals("星期一", schedule.getStringExtra("week"));
    }

    @Test
    public void aDoctorPageTurnedBeforeHisDetailsCameShowsThem() throws Exception {
        OnlineDoctorListItemModel doctor = new OnlineDoctorListItemModel(new JSONObject().put("doctor_id", 11).put("name", "王建国"));
        ActivityController<DoctorItemPagerActivity> turned = Robolectric.buildActivity(DoctorItemPagerActivity.class,
                new Intent().putExtra("doctor_model", doctor));
        // Backend.api answers every request inside synchronized on the server object. Holding that
        // lock here stalls the detail request until recreate() has run, so the answer lands on the
        // new instance.
        synchronized (backend) { // the server answers only once the page has turned
            turned.setup().recreate();
        }
        assertEquals("王建国", text(turned.get(), R.id.header_title));
        await(() -> text(turned.get(), R.id.doctor_introduction).length() > 0);
        assertEquals("从事心血管内科临床工作三十年。", text(turned.get(), R.id.doctor_introduction));
    }
}
