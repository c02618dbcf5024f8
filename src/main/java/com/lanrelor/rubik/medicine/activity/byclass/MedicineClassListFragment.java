/*
 * Lists one level of the medicine class tree or a class's medicines, with flag picking both the
 * request and the screen a tapped row opens. newInstance sets the three fields directly rather
 * than through arguments.
 */
package com.lanrelor.rubik.medicine.activity.byclass;

import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopSecondListActivity;
import com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The rows under a medicine class (class id 0: the top): with flag CLASSES its sub-classes in one
 * classification (relationId: 1 common use, 2 pharmacological), each opening its medicines; with
 * flag MEDICINES its medicines, each opening its detail.
 */
public class MedicineClassListFragment extends ItemListFragment {

    public static final int CLASSES = 0;

    public static final int MEDICINES = 1;

    /**
     * Sent only with the classes request; the medicines request leaves it out.
     */
    long relationId;

    long classId;

    int flag;

    public static MedicineClassListFragment newInstance(long relationId, long classId, int flag) {
        MedicineClassListFragment fragment = new MedicineClassListFragment();
        fragment.relationId = relationId;
        fragment.classId = classId;
        fragment.flag = flag;
        return fragment;
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // The app names no codes for these lists: Z008001 (classes) and Z008002 (a class's
        // medicines) are picked beside the drug detail, Z008003.
        if (flag == CLASSES) {
            // Class rows are queried by classification and parent class; each opens
            // MedicineTopSecondListActivity.
            return request("Z008001").param("relation_id", relationId).param("class_id", classId);
        }
        // Any flag other than CLASSES falls through to this medicines request, which sends only
        // class_id.
        return request("Z008002").param("class_id", classId);
    }

    @Override
    protected void open(ListItemModel item) {
        startActivity(item.intent(getActivity(),
                flag == CLASSES ? MedicineTopSecondListActivity.class : MedicineDetailActivity.class));
    }
}
