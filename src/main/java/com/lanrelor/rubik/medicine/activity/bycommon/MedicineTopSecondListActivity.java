/*
 * Shows one class's medicines: every tab gets a MEDICINES fragment for the inherited classId.
 */
package com.lanrelor.rubik.medicine.activity.bycommon;

import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.medicine.activity.byclass.MedicineClassListFragment;

/**
 * The medicines of a class (class_id, class_name); each opens its detail.
 */
public class MedicineTopSecondListActivity extends ItemListActivity {

    @Override
    protected ItemListFragment createFragment(int tab) {
        // relationId 0 is never sent, since the MEDICINES request carries only class_id.
        return MedicineClassListFragment.newInstance(0, classId, MedicineClassListFragment.MEDICINES);
    }
}
