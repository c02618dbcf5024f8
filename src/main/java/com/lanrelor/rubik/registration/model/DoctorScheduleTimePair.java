/*
 * Holds one clinic time and its count of slots that can still be registered. It is built from a
 * JSON object or restored from a Parcel, so it can travel between Android components.
 */
package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DoctorScheduleTimePair implements Parcelable {
    public String clinicTime;
    public String canRegisterNum;

    /**
     * A null json leaves both fields null. A present object with a missing key gives an empty
     * string from optString, and the count stays a string as sent.
     */
    public DoctorScheduleTimePair(JSONObject json) {
        if (json != null) {
            this.clinicTime = json.optString("clinic_time");
            this.canRegisterNum = json.optString("numCanBeRegisted");
        }
    }

    /**
     * Reads in the same order writeToParcel writes, clinicTime then canRegisterNum. Changing one
     * order without the other silently swaps the two fields.
     */
    public DoctorScheduleTimePair(Parcel in) {
        this.clinicTime = in.readString();
        this.canRegisterNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clinicTime);
        dest.writeString(this.canRegisterNum);
    }

    public static final Creator<DoctorScheduleTimePair> CREATOR = new Creator<DoctorScheduleTimePair>() {
        @Override
        public DoctorScheduleTimePair createFromParcel(Parcel source) {
            return new DoctorScheduleTimePair(source);
        }

        @Override
        public DoctorScheduleTimePair[] newArray(int size) {
            return new DoctorScheduleTimePair[size];
        }
    };
}
