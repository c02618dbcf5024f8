/*
 * Acts as host for the list fragment: createRequest sends classId as class_id with Z001002, and
 * open starts the disease detail for the tapped item. DiseaseDepartSecondListActivity reuses both,
 * so a department's list makes the same request.
 */
package com.lanrelor.rubik.disease.activity.bybody;

import com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The diseases of a body part (class_id, class_name; Z001002); each opens its detail.
 */
public class DiseaseByBodyActivity extends ItemListActivity implements ItemListFragment.Host {

    @Override
    public ListPagerRequestListener createRequest(ItemListFragment list) {
        return list.request("Z001002").param("class_id", classId);
    }

    @Override
    public void open(ListItemModel item) {
        startActivity(item.intent(this, DiseaseDetailActivity.class));
    }
}
