/*
 * Wraps one report picture URL, built from JSON or rebuilt from a Parcel so that it can be passed
 * in an Intent or Bundle.
 */
package com.lanrelor.rubik.report.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One picture of a report, by URL.
 */
public class ReportAttachmentModel implements Parcelable {

    public String url;

    public ReportAttachmentModel(JSONObject json) {
        url = json.optString("url");
    }

    /**
     * Reads the single field in the order writeToParcel writes it; any new field must be added to
     * both methods in the same order.
     */
    private ReportAttachmentModel(Parcel in) {
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<ReportAttachmentModel> CREATOR = new Creator<ReportAttachmentModel>() {
        @Override
        public ReportAttachmentModel createFromParcel(Parcel in) {
            return new ReportAttachmentModel(in);
        }

        @Override
        public ReportAttachmentModel[] newArray(int size) {
            return new ReportAttachmentModel[size];
        }
    };
}
