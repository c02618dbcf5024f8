package com.lanrelor.rubik.disease.activity.bydepart;

import com.lanrelor.rubik.disease.activity.bybody.DiseaseByBodyActivity;

/**
 * The diseases of a department: the same list as a body part's, by the department's class id.
 */
public class DiseaseDepartSecondListActivity extends DiseaseByBodyActivity {
}
