/*
 * Tab 0 lists by body part and tab 1 by department. Each tab's fragment starts at class id 0 with
 * the matching kind, so any tab other than 0 lists departments.
 */
package com.lanrelor.rubik.disease;

import com.lanrelor.rubik.disease.activity.bydepart.DepartClassFragment;
import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;

/**
 * The diseases browsed by body part or by department: one tab each, listing the parts or the
 * departments.
 */
public class DiseaseMainActivity extends ItemListActivity {

    @Override
    protected int[] getTabs() {
        return new int[] {R.string.disease_by_body, R.string.disease_by_depart};
    }

    @Override
    protected ItemListFragment createFragment(int tab) {
        return DepartClassFragment.newInstance(0, tab == 0 ? DepartClassFragment.BODY : DepartClassFragment.DEPART);
    }
}
