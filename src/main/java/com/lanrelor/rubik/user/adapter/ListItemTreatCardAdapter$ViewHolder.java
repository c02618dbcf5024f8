package com.lanrelor.rubik.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.rubik.user.R;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.TreateCardModel;

/**
 * Binds one treatment-card row. The views are looked up once in the constructor and reused, so
 * bind only sets text and the sex icon.
 */
class ListItemTreatCardAdapter$ViewHolder
  implements FactoryAdapter.ViewHolderFactory
{
  final ListItemTreatCardAdapter adapter;
  View itemView;
  private TextView nameView;
  private TextView phoneView;
  private ImageView sexView;
  private TextView treateView;
  private TextView bindCountView;

  public ListItemTreatCardAdapter$ViewHolder(ListItemTreatCardAdapter adapter, View paramView)
  {
    this.adapter = adapter;
    this.itemView = paramView;
    this.nameView = ((TextView)BK.findById(paramView, R.id.name));
    this.phoneView = ((TextView)BK.findById(paramView, R.id.phone));
    this.treateView = ((TextView)BK.findById(paramView, R.id.id_card));
    this.bindCountView = ((TextView)BK.findById(paramView, R.id.bind_count));
    this.sexView = ((ImageView)BK.findById(paramView, R.id.sex));
  }

  @Override
  public final void bind(Object paramObject)
  {
    TreateCardModel localTreateCardModel = (TreateCardModel)paramObject;
    // A null item leaves the row untouched, so a recycled row keeps whatever the previous item
    // showed.
    if (localTreateCardModel != null)
    {
      this.nameView.setText(localTreateCardModel.name);
      this.phoneView.setText(localTreateCardModel.phone);
      this.treateView.setText(localTreateCardModel.idCard);
      // "男" means male
      if ("男".equals(localTreateCardModel.sex))
      {
        this.sexView.setImageResource(R.drawable.ico_sex_man);
        return;
      }
      // Any value other than the exact male marker, including null or an empty string, shows the
      // female icon.
      this.sexView.setImageResource(R.drawable.ico_sex_woman);
    }
  }
}
