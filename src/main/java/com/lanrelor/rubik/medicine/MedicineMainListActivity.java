/*
 * Shows two tabs of top-level medicine classes; tab index 0 or 1 becomes classification 1 or 2 at
 * class id 0.
 */
package com.lanrelor.rubik.medicine;

import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.medicine.activity.byclass.MedicineClassListFragment;

/**
 * The medicines browsed by class: one tab for the common-use classes, one for the pharmacological
 * ones.
 */
public class MedicineMainListActivity extends ItemListActivity {

    @Override
    protected int[] getTabs() {
        return new int[] {R.string.medicine_by_common, R.string.medicine_by_class};
    }

    @Override
    protected ItemListFragment createFragment(int tab) {
        // E.g. the second tab, index 1, asks for relation 2.
        return MedicineClassListFragment.newInstance(tab + 1, 0, MedicineClassListFragment.CLASSES);
    }
}
