/*
 * Hosts one DetailFragment and decides how its rows are filled, according to the intent's "type".
 * When the fragment's list exists, the fragment calls load. Vaccines and lab tests then start a
 * network task that sends its rows back to the fragment, while first-aid text is made into a
 * single row on the spot. Bundles keeps the id and name across recreation, and subclasses can
 * supply their own fragment through createFragment.
 */
package com.lanrelor.rubik.healthpedia;

import android.os.Bundle;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.assay.task.AssayDetailTask;
import com.lanrelor.rubik.healthpedia.model.DetailModel;
import com.lanrelor.rubik.healthpedia.vaccine.task.VaccineDetailTask;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * The detail of one row of a list, titled with its name (extras class_id, class_name): here a lab
 * test (Z006005), a vaccine (Z001009) or a first-aid topic, whose text comes with it (extra
 * "content"), by the extra "type". The disease and medicine details are its subclasses.
 */
public class DetailActivity extends BaseFragmentActivity {

    /**
     * The "type" value for a lab test; load also uses this branch when the extra is missing or
     * unknown.
     */
    public static final int ASSAY = 0;

    /**
     * The "type" value for a vaccine, loaded through VaccineDetailTask.
     */
    public static final int VACCINE = 1;

    /**
     * The "type" value for a first-aid topic, whose text arrives in the "content" extra instead of
     * being requested.
     */
    public static final int FIRST_AID = 2;

    public long id;

    public String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pedia_list);
        // A missing class_id reads as 0 and a missing class_name as null.
        id = getIntent().getLongExtra("class_id", 0);
        name = getIntent().getStringExtra("class_name");
        // Restoring after the intent is read lets saved values override the intent's values after
        // recreation.
        Bundles.restoreInstanceState(this, savedInstanceState);
        new HeaderView(this).setTitle(name);
        // On recreation the FragmentManager brings back the existing fragment, so a new one is
        // added only on first launch.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container, createFragment()).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    protected DetailFragment createFragment() {
        return new DetailFragment();
    }

    /** Fills the fragment's rows; it asks once its list is there. */
    public void load(DetailFragment fragment) {
        // A missing "type" defaults to ASSAY, and any value other than VACCINE or FIRST_AID also
        // falls to the lab-test branch.
        switch (getIntent().getIntExtra("type", ASSAY)) {
        case VACCINE:
            VaccineDetailTask vaccine = new VaccineDetailTask(this, fragment);
            // The task's request is sent with the row id taken from class_id; for example, id 42
            // becomes the parameter id=42.
            vaccine.request.addParam("id", id);
            vaccine.load();
            break;
        case FIRST_AID:
            // No request is needed here: the topic text becomes one type-1 row, which
            // DetailFragment shows in normal weight, and it goes to the fragment at once.
            DetailModel text = new DetailModel();
            text.type = 1;
            text.text = getIntent().getStringExtra("content");
            ArrayList<DetailModel> rows = new ArrayList<DetailModel>();
            rows.add(text);
            fragment.setItems(rows);
            break;
        default:
            AssayDetailTask assay = new AssayDetailTask(this, fragment);
            assay.request.addParam("id", id);
            assay.load();
            break;
        }
    }
}
