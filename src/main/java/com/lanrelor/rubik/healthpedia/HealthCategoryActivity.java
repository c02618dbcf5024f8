/*
 * Shows the health encyclopedia's category menu and opens the screen for the tapped category.
 * onCreate loads three array resources through ArrayResLoadUitls and binds the resulting rows with
 * ListIemCategoryAdapter. It also registers this activity as the click listener. onItemClick picks
 * its target by row position alone, so the order of entries in those arrays must match the switch
 * cases.
 */
package com.lanrelor.rubik.healthpedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.disease.DiseaseMainActivity;
import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.healthpedia.assay.AssayCategoryActivity;
import com.lanrelor.rubik.healthpedia.fristaid.FristAidFristListActivity;
import com.lanrelor.rubik.healthpedia.tools.ToolListActivity;
import com.lanrelor.rubik.healthpedia.vaccine.VaccineActivity;
import com.lanrelor.rubik.medicine.MedicineMainListActivity;
import com.lanrelor.rubik.medicine.activity.byletter.MedicineLetterActivity;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.ListIemCategoryAdapter;
import zj.health.patient.utils.ArrayResLoadUitls;

public class HealthCategoryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	ListView listView;

	private ListIemCategoryAdapter categoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_top_listview);
		listView = BK.findById(this, R.id.list_view);
		new HeaderView(this).setTitle(R.string.health_padia_title_text);
		listView.setOnItemClickListener(this);

		ArrayList list = ArrayResLoadUitls.load(getApplicationContext(),
				R.array.health_padia_category_type,
				R.array.health_padia_category_text,
				R.array.health_padia_category_image);

		categoryAdapter = new ListIemCategoryAdapter(this, list);
		listView.setAdapter(categoryAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent stays null for any position past 5, so such taps start nothing.
		Intent intent = null;
		switch (position) {
		case 0:
			// When AppConfig.browseByLetter is set, diseases are browsed by letter instead of through the main
			// disease screen.
			if (AppConfig.browseByLetter) {
				intent = new Intent(this, DiseaseLetterActivity.class);
			} else {
				intent = new Intent(this, DiseaseMainActivity.class);
			}
			break;
		case 1:
			// The same browseByLetter flag chooses between letter browsing and the main list for
			// medicines, so the disease and medicine rows always switch together.
			if (AppConfig.browseByLetter) {
				intent = new Intent(this, MedicineLetterActivity.class);
			} else {
				intent = new Intent(this, MedicineMainListActivity.class);
			}
			break;
		case 2:
			// Rows 2 to 5 open fixed screens whatever the config says. For example, tapping the
			// fourth row, position 3, opens AssayCategoryActivity.
			intent = new Intent(this, FristAidFristListActivity.class);
			break;
		case 3:
			intent = new Intent(this, AssayCategoryActivity.class);
			break;
		case 4:
			intent = new Intent(this, ToolListActivity.class);
			break;
		case 5:
			intent = new Intent(this, VaccineActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
