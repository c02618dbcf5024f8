/*
 * createFragment supplies the disease-named detail fragment. load builds a DiseaseDetailTask for
 * the fragment it is handed, adds id as the request's id parameter and starts the task.
 */
package com.lanrelor.rubik.disease.activity.detail;

import com.lanrelor.rubik.disease.task.DiseaseDetailTask;
import com.lanrelor.rubik.healthpedia.DetailActivity;

/**
 * A disease's detail (Z001006): introduction, department, cause, symptoms, checks, diagnosis,
 * prevention, complications and treatment.
 */
public class DiseaseDetailActivity extends DetailActivity {

    @Override
    protected com.lanrelor.rubik.healthpedia.DetailFragment createFragment() {
        return new DetailFragment();
    }

    @Override
    public void load(com.lanrelor.rubik.healthpedia.DetailFragment fragment) {
        DiseaseDetailTask task = new DiseaseDetailTask(this, fragment);
        task.request.addParam("id", id);
        task.load();
    }
}
