/*
 * Uploads one picture through a file request, and on success places the returned address into the
 * screen that started it. The constructor fixes the API name and session; the caller sets bitmap
 * and adds the file before running fileRequest. onResult picks its behaviour by which screen is
 * the listener.
 */
package com.lanrelor.rubik.online.task;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.activity.QuestionDetailActivity;
import com.lanrelor.rubik.online.activity.QuestionSubmitActivity;
import com.lanrelor.rubik.online.model.ImageUploadResultModel;
import com.pelvofen.httpclient.adapter.AppHttpFileRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

public class UploadImageTask extends RequestCallBackAdapter {

    public AppHttpFileRequest fileRequest;

    /** The picture being uploaded: it joins the screen's pictures with its address. */
    public Bitmap bitmap;

    public UploadImageTask(Activity context, Object tag) {
        super(context, tag);
        fileRequest = new AppHttpFileRequest(context, this);
        fileRequest.apiName = "HT002011";
        fileRequest.addParam("S", AppContext.session);
    }

    @Override
    public final Object parse(JSONObject json) {
        return new ImageUploadResultModel(json);
    }

    @Override
    public final void onResult(Object result) {
        ImageUploadResultModel upload = (ImageUploadResultModel) result;
        if (dialogListener instanceof QuestionSubmitActivity) {
            QuestionSubmitActivity activity = (QuestionSubmitActivity) dialogListener;
            if (upload != null) {
                // Both lists are inserted at the same index so each bitmap stays paired with its
                // address; for example, photoIndex 1 writes slot 0. photoIndex must be between 1
                // and the list size plus one, or add throws IndexOutOfBoundsException.
                activity.bitmaps.add(activity.photoIndex - 1, bitmap);
                activity.photos.add(activity.photoIndex - 1, upload.url);
                activity.refreshPhotos();
            }
            // This toast appears even when parse produced a null result and nothing was added.
            Toaster.show(activity, "上传图片成功！");
        } else if (dialogListener instanceof QuestionDetailActivity) {
            QuestionDetailActivity activity = (QuestionDetailActivity) dialogListener;
            Toaster.show(activity, "上传图片成功！");
        }
    }
}
