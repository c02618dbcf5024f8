package com.lanrelor.rubik.location.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.listitemfloor;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Caches the name view so bind only sets text instead of searching the row again.
 */
class ListItemLocationAdapter$ViewHolder implements FactoryAdapter.ViewHolderFactory
{
   TextView nameView;
  final ListItemLocationAdapter adapter;
   public ListItemLocationAdapter$ViewHolder(ListItemLocationAdapter adapter, View view)
  {
    super();
    this.adapter = adapter;
    // The row layout must contain a TextView with this id, or nameView is null and bind fails.
    nameView = ((TextView)view.findViewById(R.id.name));
  }

  @Override
  public final void bind(Object data)
  {
    // Every item in the adapter's list must be a listitemfloor, otherwise this cast throws.
    listitemfloor hospital = (listitemfloor)data;
    nameView.setText(hospital.buildName);
  }
}
