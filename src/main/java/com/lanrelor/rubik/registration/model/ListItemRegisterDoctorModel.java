/*
 * Holds one doctor's session as read from a JSON object, and lets it travel between components as
 * a Parcelable. All eight values stay strings, including the counts that the schedule adapter
 * later parses. The parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One doctor's session in a department on a day (G002015): the counts are kept as the server's
 * strings; the session is full when totalCount - usedCount is 0.
 */
public class ListItemRegisterDoctorModel implements Parcelable {
    public String doctorId;
    public String doctorName;
    public String doctorPosition;
    public String deptName;
    public String deptCode;
    public String timeDesc;
    public String totalCount;
    public String usedCount;

    /**
     * JSON keys differ from field names: doctCode fills doctorId, and the doctName and
     * doctPosition keys fill doctorName and doctorPosition. optString gives an empty string for a
     * missing key. A null json leaves every field null.
     */
    public ListItemRegisterDoctorModel(JSONObject json) {
        if (json != null) {
            doctorId = json.optString("doctCode");
            doctorName = json.optString("doctName");
            doctorPosition = json.optString("doctPosition");
            deptName = json.optString("deptName");
            deptCode = json.optString("deptCode");
            timeDesc = json.optString("timeDesc");
            totalCount = json.optString("totalCount");
            usedCount = json.optString("usedCount");
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later value into the wrong field.
     */
    protected ListItemRegisterDoctorModel(Parcel in) {
        doctorId = in.readString();
        doctorName = in.readString();
        doctorPosition = in.readString();
        deptName = in.readString();
        deptCode = in.readString();
        timeDesc = in.readString();
        totalCount = in.readString();
        usedCount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctorId);
        dest.writeString(doctorName);
        dest.writeString(doctorPosition);
        dest.writeString(deptName);
        dest.writeString(deptCode);
        dest.writeString(timeDesc);
        dest.writeString(totalCount);
        dest.writeString(usedCount);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel; it
     * delegates to the protected parcel constructor.
     */
    public static final Creator<ListItemRegisterDoctorModel> CREATOR = new Creator<ListItemRegisterDoctorModel>() {
        @Override
        public ListItemRegisterDoctorModel createFromParcel(Parcel in) {
            return new ListItemRegisterDoctorModel(in);
        }

        @Override
        public ListItemRegisterDoctorModel[] newArray(int size) {
            return new ListItemRegisterDoctorModel[size];
        }
    };
}
