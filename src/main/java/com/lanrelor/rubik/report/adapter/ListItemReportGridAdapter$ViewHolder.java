package com.lanrelor.rubik.report.adapter;

import android.view.View;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.ReportAttachmentModel;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Loads one attachment thumbnail into a cached network image view.
 */
class ListItemReportGridAdapter$ViewHolder implements FactoryAdapter.ViewHolderFactory {
	NetworkedCacheableImageView image;
	final ListItemReportGridAdapter adapter;
	
	@Override
	public final void bind(Object data) {
		ReportAttachmentModel attachmentModel = (ReportAttachmentModel) data;
		final PicassoBitmapOptions options = new PicassoBitmapOptions(image);
		// The request is bounded to 500 by 300, which keeps the grid's decoded bitmaps small.
		options.a(500).b(300);
		// A null attachment or URL is not checked before loading.
		image.a(attachmentModel.url, options);
	}

	public ListItemReportGridAdapter$ViewHolder(ListItemReportGridAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		image = BK.findById(view, R.id.img);
	}
}
