/*
 * Checks the doctor directory: setUp opens the first department from DepartmentListActivity and
 * builds DoctorListActivity from the Intent it starts, waiting for the doctor list. The tests then
 * open a doctor's page, filter the loaded list by name, and cancel a DoctorListTask before its
 * answer is delivered. Backend runs for each test and is stopped after it.
 */
package com.lanrelor.rubik.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;
import static zj.health.patient.MainLooper.settle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorListTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    /**
     * Both fields are set in setUp after the department tap, so every test starts with the loaded
     * list of the first department.
     */
    private DoctorListActivity doctors;

    private ListView list;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        DepartmentListActivity departments = Robolectric.setupActivity(DepartmentListActivity.class);
        ListView departmentList = departments.findViewById(R.id.department_list);
        // The adapter is only set once the department answer arrives; the backend has two
        // departments.
        await(() -> departmentList.getAdapter() != null);
        assertEquals(2, departmentList.getAdapter().getCount());
        // performItemClick with a null view still reaches the list's item click listener with
        // position 0.
        departmentList.performItemClick(null, 0, 0);
        Intent open = shadowOf(departments).getNextStartedActivity();
        assertEquals("心血管内科", open.getStringExtra("class_name"));

        doctors = Robolectric.buildActivity(DoctorListActivity.class, open).setup().get();
        list = doctors.findViewById(R.id.doctor_list);
        await(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstDoctorRowOpensThatDoctor() {
        // The first department has three doctors.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(doctors).getNextStartedActivity();
        assertEquals(DoctorInfoActivity.class.getName(), open.getComponent().getClassName());

        DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class, open).setup().get();
        assertEquals("王建国", text(info, R.id.doctor_name));
        assertEquals("主任医师", text(info, R.id.doctor_title));
        assertEquals("擅长：冠心病、高血压", text(info, R.id.doctor_skill));
    }

    @Test
    public void theNameFilterNarrowsTheList() {
        EditText search = doctors.findViewById(R.id.search_edit);
        // The filter runs on the loaded rows as the text changes, so the count is checked right
        // after setText without waiting.
        search.setText("李");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ListItemDoctor doctor = (ListItemDoctor) shadowOf(doctors).getNextStartedActivity().getSerializableExtra("doctor");
        assertEquals("李芳", doctor.name);

        search.setText("孙");
        // A name that matches nobody shows the no-data tip instead of rows.
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.tip_no_data).getVisibility());
        search.setText("");
        // Clearing the filter brings back all three rows.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aCancelledLoadDeliversNothing() throws Exception {
        // The adapter is cleared first, so any answer the task still delivered would show up as a
        // new adapter.
        list.setAdapter(null);
        DoctorListTask task = new DoctorListTask(doctors, doctors).setFacultyId(1);
        // Resetting the task's page request before cancelling makes the cancel apply to a request
        // in its first-page state.
        task.pageRequest.reset();
        task.cancelRequest();
        // settle runs whatever the main looper still has queued, so a late delivery would land
        // before the assert.
        settle();
        assertNull(list.getAdapter());
    }
}
