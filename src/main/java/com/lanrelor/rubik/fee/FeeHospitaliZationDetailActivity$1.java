package com.lanrelor.rubik.fee;

import com.lanrelor.rubik.fee.model.HospitaliZationListModel;
import com.lanrelor.rubik.fee.model.HospitaliZationlistitemModel;
import com.pelvofen.widget.LinearListView;
import com.pelvofen.widget.LinearListView.OnItemClickListener;

/**
 * Click listener for the hospitalization detail list, bound to one record's model.
 */
public class FeeHospitaliZationDetailActivity$1 implements OnItemClickListener
{
  final FeeHospitaliZationDetailActivity activity;
  final HospitaliZationListModel model;

  public FeeHospitaliZationDetailActivity$1(FeeHospitaliZationDetailActivity activity, HospitaliZationListModel model)
  {
    this.activity = activity;
    this.model = model;
  }

  // Toggles the clicked item's flag and refreshes the list.
  @Override
  public final void onItemClick(LinearListView listView, int position)
  {
    // position indexes model.items directly, so the list must be bound to that same item list.
    HospitaliZationlistitemModel item = (HospitaliZationlistitemModel)this.model.items.get(position);
    if (item.expanded)
    {
      item.expanded = false;
      // Both branches must notify the adapter so the rows redraw with the new flag.
      this.activity.adapter.notifyDataSetChanged();
      return;
    }
    item.expanded = true;
    this.activity.adapter.notifyDataSetChanged();
  }
}
