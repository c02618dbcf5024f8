/*
 * Turns a list of HospitaliZationlistitemModel entries into rows that show a category name and a
 * fee, and each row carries a nested LinearListView of item rows. In bind, the entry's expanded
 * flag decides what happens to that nested list: it is either filled with a
 * ListItemFeeHospitalzationItemsItemAdapter over the entry's items and shown, or hidden. The
 * context is kept on the adapter so that the holder can build the nested adapter.
 */
package com.lanrelor.rubik.fee.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.rubik.fee.R;
import com.lanrelor.rubik.fee.model.HospitaliZationlistitemModel;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.LinearListView;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemFeeHospitalZationDetailAdapter extends FactoryAdapter {
    /**
     * Kept so that each ViewHolder can pass it to the nested item adapter it creates in bind.
     */
    Context context;

    public ListItemFeeHospitalZationDetailAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
        return new ViewHolder(this, view);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_item_fee_hospitalzation_detail_item;
    }

    static class ViewHolder implements ViewHolderFactory {
        final ListItemFeeHospitalZationDetailAdapter adapter;
        TextView typeText;
        TextView feeText;
        ImageView nextIcon;
        LinearListView detailList;
        LinearLayout expandLayout;

        @Override
        public final void bind(Object object) {
            HospitaliZationlistitemModel item = (HospitaliZationlistitemModel) object;
            typeText.setText(item.listName);
            // The fee is shown as the currency sign followed by the fee's string form, so a fee of
            // 12.5 is shown as ￥12.5.
            feeText.setText("￥" + item.fee);
            // The detail rows are only filled in and shown for an expanded entry
            if (item.expanded) {
                // A new nested adapter is built on each bind of an expanded entry, from that
                // entry's items and the outer adapter's context.
                detailList.setAdapter(new ListItemFeeHospitalzationItemsItemAdapter(this.adapter.context, item.items));
                ViewUtils.setGone(expandLayout, false);
            } else {
                // A collapsed entry only hides the layout, and any adapter set by an earlier bind
                // stays on detailList.
                ViewUtils.setGone(expandLayout, true);
            }
        }

        public ViewHolder(ListItemFeeHospitalZationDetailAdapter adapter, View view) {
            this.adapter = adapter;
            typeText = BK.findById(view, R.id.type);
            feeText = BK.findById(view, R.id.fee);
            nextIcon = BK.findById(view, R.id.ico_next);
            detailList = BK.findById(view, R.id.fee_hospitalzation_detail_list_item);
            expandLayout = BK.findById(view, R.id.expend);
        }
    }
}
