package com.lanrelor.rubik.location;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrelor.rubik.location.model.listitemfloor;

 /**
  * Click handler for the building list; sends the picked building's id and name to
  * FloorListActivity.
  */
 class FloorAreaActivity$1 implements AdapterView.OnItemClickListener {
	 final FloorAreaActivity activity;

	 FloorAreaActivity$1(FloorAreaActivity activity) {
		 this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i= new Intent(activity,FloorListActivity.class);
		// Position indexes floors directly, so the adapter must show floors in the same order.
		i.putExtra("id", ((listitemfloor)activity.floors.get(position)).id);
		// The "keywrod" key is spelled to match the field FloorListActivity saves and restores.
		i.putExtra("keywrod", ((listitemfloor) activity.floors.get(position)).buildName);
		activity.startActivity(i);
	}
}
