/*
 * newInstance sets the parent id and the kind, and the request sends them as parent_id and type. A
 * tap opens the body part's diseases for BODY, or the department list for any other kind.
 */
package com.lanrelor.rubik.disease.activity.bydepart;

import com.lanrelor.rubik.disease.activity.bybody.DiseaseByBodyActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The disease classes of one kind (type: body parts or departments) under the class id (0: the top
 * ones); a class opens its diseases.
 */
public class DepartClassFragment extends ItemListFragment {

    public static final int BODY = 1;

    public static final int DEPART = 2;

    long id;

    int type;

    public static DepartClassFragment newInstance(long id, int type) {
        DepartClassFragment fragment = new DepartClassFragment();
        fragment.id = id;
        fragment.type = type;
        return fragment;
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // The app names no code for the disease lists: Z001001 (classes), Z001002 (a class's
        // diseases) and Z001003 (a letter's diseases) are picked beside the detail, Z001006.
        return request("Z001001").param("type", type).param("parent_id", id);
    }

    @Override
    protected void open(ListItemModel item) {
        // Only BODY is tested, so DEPART and any other value open DiseaseDepartSecondListActivity.
        startActivity(item.intent(getActivity(),
                type == BODY ? DiseaseByBodyActivity.class : DiseaseDepartSecondListActivity.class));
    }
}
