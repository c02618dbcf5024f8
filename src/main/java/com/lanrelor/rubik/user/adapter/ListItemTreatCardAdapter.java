/*
 * Turns each treatment card in the list into one row on screen. getLayoutResId names the row
 * layout. createFactory wraps each row view in a ViewHolder, and that holder's bind fills the row
 * from one TreateCardModel. A row shows the card's name, phone and ID number, and an icon picked
 * from the card's sex text.
 */
package com.lanrelor.rubik.user.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.rubik.user.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.TreateCardModel;

/**
 * The rows of the treatment-card list.
 */
public class ListItemTreatCardAdapter extends FactoryAdapter {

    public ListItemTreatCardAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        // Every row uses this one layout, so all the ids that ViewHolder looks up must exist in
        // it.
        return R.layout.list_item_treate_card;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // The holder keeps a reference to this adapter as well as to the row view it fills.
        return new ViewHolder(this, view);
    }

    /**
     * Binds one treatment-card row. The views are looked up once in the constructor and reused, so
     * bind only sets text and the sex icon.
     */
    static class ViewHolder implements FactoryAdapter.ViewHolderFactory {
        final ListItemTreatCardAdapter adapter;
        View itemView;
        private TextView nameView;
        private TextView phoneView;
        private ImageView sexView;
        private TextView treateView;
        private TextView bindCountView;

        public ViewHolder(ListItemTreatCardAdapter adapter, View view)
        {
            this.adapter = adapter;
            this.itemView = view;
            this.nameView = BK.findById(view, R.id.name);
            this.phoneView = BK.findById(view, R.id.phone);
            // This view shows the card's idCard value, even though the field is named treateView.
            this.treateView = BK.findById(view, R.id.id_card);
            this.bindCountView = BK.findById(view, R.id.bind_count);
            // bindCountView is looked up above, but bind never writes to it.
            this.sexView = BK.findById(view, R.id.sex);
        }

        @Override
        public final void bind(Object item)
        {
            // The cast assumes the list holds only TreateCardModel items; any other type throws
            // ClassCastException here, before the null check.
            TreateCardModel card = (TreateCardModel)item;
            // A null item leaves the row untouched, so a recycled row keeps whatever the previous item
            // showed.
            if (card != null)
            {
                this.nameView.setText(card.name);
                this.phoneView.setText(card.phone);
                this.treateView.setText(card.idCard);
                // "男" means male
                if ("男".equals(card.sex))
                {
                    this.sexView.setImageResource(R.drawable.ico_sex_man);
                    // Returning here stops the line below from replacing the male icon with the
                    // female one.
                    return;
                }
                // Any value other than the exact male marker, including null or an empty string, shows the
                // female icon.
                this.sexView.setImageResource(R.drawable.ico_sex_woman);
            }
        }
    }
}
