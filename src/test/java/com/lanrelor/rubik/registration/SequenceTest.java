/*
 * Walks the queue lookup screens: a patient id typed or taken from a picked card lists that
 * patient's visits, and a visit leads to a waiting queue. The normal tab passes through a doctor
 * chooser first, while the expert tab goes from the visit straight to the queue. visits() holds
 * the common start, and showsTheQueueWithTheOwnRowMarked() checks the queue's header and that only
 * the patient's own row carries the marker. The list-handling helpers are shared with
 * RegistrationTest, and each test runs against a freshly started Backend.
 */
package com.lanrelor.rubik.registration;

import static com.lanrelor.rubik.registration.RegistrationTest.next;
import static com.lanrelor.rubik.registration.RegistrationTest.rows;
import static com.lanrelor.rubik.registration.RegistrationTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;
import static zj.health.patient.MainLooper.settle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.SignIn;
import com.lanrelor.rubik.user.TreateCardManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SequenceTest {

    @Before
    public void setUp() throws Exception {
        // Only login state is reset here; the session is left as it is, and the tests that need a
        // user sign in themselves.
        Backend.start();
        AppContext.isLogin = false;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The visits of the patient id typed on the given tab. */
    private static SequenceClinicLabelChooseActivity visits(int tab, String patientId) throws Exception {
        SequenceMainActivity main = Robolectric.setupActivity(SequenceMainActivity.class);
        main.findViewById(tab).performClick();
        // Lets the tab switch finish before typing, so the id is entered on the tab just selected.
        settle();
        ((EditText) main.findViewById(R.id.name_input)).setText(patientId);
        main.findViewById(R.id.submit).performClick();
        return next(main, SequenceClinicLabelChooseActivity.class);
    }

    /**
     * The queue header names the doctor, and every row is built to check the marker, which must be
     * visible on row own and gone on all others.
     */
    private static void showsTheQueueWithTheOwnRowMarked(SequenceNumListActivity queue, String doctor, int rows, int own)
            throws Exception {
        ListView list = rows(queue, R.id.list_view, rows);
        assertEquals(doctor + "医生的候诊队列", ((TextView) queue.findViewById(R.id.tv_doctor)).getText().toString());
        for (int i = 0; i < rows; i++) {
            assertEquals(i == own ? View.VISIBLE : View.GONE, list.getAdapter().getView(i, null, list).findViewById(R.id.iv_me).getVisibility());
        }
    }

    @Test
    public void theNormalTabLeadsFromAPickedCardThroughTheDoctorToItsQueue() throws Exception {
        SignIn.as("13800138000", "abc123");
        SequenceMainActivity main = Robolectric.setupActivity(SequenceMainActivity.class);
        main.findViewById(R.id.iv_select_treated_card).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        TreateCardManagerActivity picker = Robolectric.buildActivity(TreateCardManagerActivity.class, pick).setup().get();
        rows(picker, R.id.treat_card_list, 2).performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking the first card fills its patient id into the input, so the submit below uses a
        // card-derived id.
        assertEquals("P0012345678", ((EditText) main.findViewById(R.id.name_input)).getText().toString());
        main.findViewById(R.id.submit).performClick();

        SequenceClinicLabelChooseActivity labels = next(main, SequenceClinicLabelChooseActivity.class);
        ListView visits = rows(labels, R.id.list_view, 2);
        assertEquals("心内科普通号", text(visits.getAdapter().getView(0, null, visits), R.id.tv_title));
        visits.performItemClick(null, 0, 0);

        SequenceDoctorChooseActivity doctors = next(labels, SequenceDoctorChooseActivity.class);
        rows(doctors, R.id.list_view, 2).performItemClick(null, 0, 0);
        // The tip names the department of the chosen visit.
        assertEquals("请选择心血管内科的就诊医生", ((TextView) doctors.findViewById(R.id.tv_tip)).getText().toString());

        // Two patients wait for this doctor, and the signed-in patient is the second, at index 1.
        showsTheQueueWithTheOwnRowMarked(next(doctors, SequenceNumListActivity.class), "赵敏", 2, 1);
    }

    @Test
    public void theExpertTabLeadsStraightToTheQueueOfTheClinic() throws Exception {
        SequenceClinicLabelChooseActivity labels = visits(R.id.sequence_top_expert, "P0012345678");
        // Row 1 is the expert visit, which opens the queue without asking for a doctor.
        rows(labels, R.id.list_view, 2).performItemClick(null, 1, 1);

        showsTheQueueWithTheOwnRowMarked(next(labels, SequenceNumListActivity.class), "王建国", 3, 1);
    }

    @Test
    public void anUnknownPatientIdShowsTheEmptyState() throws Exception {
        // An id the backend does not know gives no visits, and the empty view replaces the list.
        SequenceClinicLabelChooseActivity labels = visits(R.id.sequence_top_normal, "P404");
        rows(labels, R.id.list_view, 0);
        assertEquals(View.VISIBLE, labels.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aClinicWithoutDoctorsOrWaitingRowsShowsNothing() throws Exception {
        SequenceClinicLabelChooseActivity labels = visits(R.id.sequence_top_normal, "P0087654321");
        rows(labels, R.id.list_view, 1).performItemClick(null, 0, 0);
        SequenceDoctorChooseActivity doctors = next(labels, SequenceDoctorChooseActivity.class);
        // This visit has no doctors, so the list stays empty and the tip, which would name the
        // department, is left blank.
        rows(doctors, R.id.list_view, 0);
        assertEquals("", ((TextView) doctors.findViewById(R.id.tv_tip)).getText().toString());

        labels = visits(R.id.sequence_top_expert, "P0087654321");
        rows(labels, R.id.list_view, 1).performItemClick(null, 0, 0);
        SequenceNumListActivity queue = next(labels, SequenceNumListActivity.class);
        // No adapter count is waited for here because an empty queue may never get rows, so all
        // pending work is run instead before checking the views.
        settle();
        assertEquals(View.VISIBLE, queue.findViewById(R.id.empty).getVisibility());
        // The tip area about the queue is hidden when nobody is waiting.
        assertEquals(View.GONE, queue.findViewById(R.id.llyt_tip).getVisibility());
    }
}
