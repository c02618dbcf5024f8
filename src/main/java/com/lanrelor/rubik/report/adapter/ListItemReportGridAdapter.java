/*
 * Shows report attachments as image cells, each loading its picture from the attachment's url. The
 * ViewHolder finds the networked cacheable image view once per cell view. On every call, bind
 * builds new PicassoBitmapOptions tied to that view before starting the load.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.ReportAttachmentModel;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportGridAdapter extends FactoryAdapter {
	public ListItemReportGridAdapter(Context context, List<?> data) {
		super(context, data);
	}

	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_img_report;
	}

	static class ViewHolder implements FactoryAdapter.ViewHolderFactory {
		NetworkedCacheableImageView image;
		final ListItemReportGridAdapter adapter;

		@Override
		public final void bind(Object data) {
			// Cast without a null check, so a null item fails as soon as its url is read.
			ReportAttachmentModel attachmentModel = (ReportAttachmentModel) data;
			final PicassoBitmapOptions options = new PicassoBitmapOptions(image);
			// Every cell requests the same fixed size of 500 by 300, whatever the cell's real size
			// on screen.
			options.setHeight(500).setWidth(300);
			image.loadImage(attachmentModel.url, options);
		}

		public ViewHolder(ListItemReportGridAdapter adapter, View view) {
			super();
			this.adapter = adapter;
			image = BK.findById(view, R.id.img);
		}
	}
}
