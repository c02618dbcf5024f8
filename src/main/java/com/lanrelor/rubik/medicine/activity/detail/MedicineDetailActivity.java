/*
 * Builds the medicine detail screen: createFragment gives the medicine-package DetailFragment, and
 * load sends a MedicineDetailTask with the inherited id, naming that fragment as listener.
 */
package com.lanrelor.rubik.medicine.activity.detail;

import com.lanrelor.rubik.healthpedia.DetailActivity;
import com.lanrelor.rubik.medicine.task.MedicineDetailTask;

/**
 * A medicine's detail (Z008003): name, classification, components, dosage, indications,
 * contraindications, precautions and adverse reactions.
 */
public class MedicineDetailActivity extends DetailActivity {

    @Override
    protected com.lanrelor.rubik.healthpedia.DetailFragment createFragment() {
        return new DetailFragment();
    }

    @Override
    public void load(com.lanrelor.rubik.healthpedia.DetailFragment fragment) {
        MedicineDetailTask task = new MedicineDetailTask(this, fragment);
        // The id must be added before load() sends the request.
        task.request.addParam("id", id);
        task.load();
    }
}
