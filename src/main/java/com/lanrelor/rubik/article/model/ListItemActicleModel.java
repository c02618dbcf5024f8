/*
 * Built from a list entry's JSON, or rebuilt from a Parcel when passed between screens.
 * writeToParcel and the Parcel constructor must handle id, title, date and url in the same order,
 * since a Parcel has no field names.
 */
package com.lanrelor.rubik.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An article of a category's list; a weekly article (class id below 10) is a page at url.
 */
public class ListItemActicleModel implements Parcelable {

    public long id;
    public String title;
    public String date;
    public String url;

    public ListItemActicleModel(JSONObject json) {
        // optLong gives 0 for a missing id, and the string fields use optString, so missing keys
        // do not throw.
        id = json.optLong("id");
        title = json.optString("title");
        date = json.optString("date");
        url = json.optString("url");
    }

    private ListItemActicleModel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        date = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(title);
        out.writeString(date);
        out.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListItemActicleModel> CREATOR = new Creator<ListItemActicleModel>() {
        @Override
        public ListItemActicleModel createFromParcel(Parcel in) {
            return new ListItemActicleModel(in);
        }

        @Override
        public ListItemActicleModel[] newArray(int size) {
            return new ListItemActicleModel[size];
        }
    };
}
