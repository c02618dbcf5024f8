/*
 * Shows a fixed list of five hospital buildings and opens FloorListActivity for the one tapped.
 * onCreate builds the list in code with ids 1 to 5, binds it through ListItemLocationAdapter and
 * attaches a click listener. The listener reads the tapped entry back from the activity's floors
 * list by position. It passes that entry's id and building name as extras. onSaveInstanceState
 * forwards state saving to icepick's Bundles.
 */
package com.lanrelor.rubik.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.adapter.ListItemLocationAdapter;
import com.lanrelor.rubik.location.model.listitemfloor;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class FloorAreaActivity extends BaseFragmentActivity {
	ListView listView;
	ArrayList<listitemfloor> floors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_list_view);

		new HeaderView(this).setTitle(getString(R.string.hospital_view_title));
		listView = BK.findById(this,R.id.list_view);

		// The list order is the display order, and onItemClick indexes this same list by position,
		// so the two must stay in step.
		floors = new ArrayList<listitemfloor>();
		listitemfloor floor = new listitemfloor();
		floor.id=1;
		floor.buildName="内系A区";
		listitemfloor floor2 = new listitemfloor();
		floor2.id=2;
		floor2.buildName="内系B区";
		listitemfloor floor3 = new listitemfloor();
		floor3.id=3;
		floor3.buildName="耳鼻喉大楼";
		listitemfloor floor4 = new listitemfloor();
		floor4.id=4;
		floor4.buildName="急诊大楼";
		listitemfloor floor5 = new listitemfloor();
		floor5.id=5;
		floor5.buildName="门诊大楼";
		floors.add(floor);
		floors.add(floor2);
		floors.add(floor3);
		floors.add(floor4);
		floors.add(floor5);


		ListItemLocationAdapter adapter = new ListItemLocationAdapter(this,
				floors);
		listView.setAdapter(adapter);
		// The listener is a static nested class holding the activity explicitly, and it uses it
		// for the floors list and to start the next screen.
		listView.setOnItemClickListener(new BuildingClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	static class BuildingClickListener implements AdapterView.OnItemClickListener {
		final FloorAreaActivity activity;

		BuildingClickListener(FloorAreaActivity activity) {
			this.activity=activity;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent i= new Intent(activity,FloorListActivity.class);
			// Position selects the entry, so tapping the third row sends id 3 with that building's
			// name. The keys "id" and "keywrod" must match, spelling included, what the receiving
			// activity reads.
			i.putExtra("id", activity.floors.get(position).id);
			i.putExtra("keywrod", activity.floors.get(position).buildName);
			activity.startActivity(i);
		}
	}
}
