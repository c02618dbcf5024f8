/*
 * Turns HospitaliZationListModel entries into rows that show the admission department and the
 * admission date. The base FactoryAdapter gets the row layout from getLayoutResId and gets a
 * ViewHolder from createFactory, and that holder fills both text views in bind.
 */
package com.lanrelor.rubik.fee.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.fee.R;
import com.lanrelor.rubik.fee.model.HospitaliZationListModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemFeeHospitaliZationAdapter extends FactoryAdapter {
	public String title;

	public ListItemFeeHospitaliZationAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	protected final ViewHolderFactory createFactory(View view) {
		return new ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_hospitalization;
	}

	static class ViewHolder implements ViewHolderFactory {

		final ListItemFeeHospitaliZationAdapter adapter;

		TextView deptText;

		TextView dateText;


		public ViewHolder(ListItemFeeHospitaliZationAdapter adapter, View view) {
			this.adapter = adapter;
			deptText = BK.findById(view, R.id.dept);
			dateText = BK.findById(view, R.id.date);
		}


		@Override
		public final void bind(Object object) {
			HospitaliZationListModel item = (HospitaliZationListModel) object;
			deptText.setText("科室： " + item.deptAdmissionTo);
			// Only the first ten characters of the admission time are shown, and subSequence
			// throws if the value is shorter than ten characters.
			dateText.setText(item.admissionDateTime.subSequence(0, 10));
		}

	}
}
