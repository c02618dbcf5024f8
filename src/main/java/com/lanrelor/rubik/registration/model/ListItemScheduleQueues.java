/*
 * Pairs a time with a queue number, parsed from JSON or carried through a Parcel between Android
 * components.
 */
package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ListItemScheduleQueues implements Parcelable {
    public String time;
    public String queueNo;

    /**
     * Unlike DoctorScheduleTimePair, there is no null check here, so json must be non-null.
     */
    public ListItemScheduleQueues(JSONObject json) {
        time = json.optString("time");
        queueNo = json.optString("queue_no");
    }

    /**
     * Field order here must match writeToParcel: time first, then queueNo.
     */
    protected ListItemScheduleQueues(Parcel in) {
        time = in.readString();
        queueNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(queueNo);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it reaches the protected
     * Parcel constructor on the caller's behalf.
     */
    public static final Creator<ListItemScheduleQueues> CREATOR = new Creator<ListItemScheduleQueues>() {
        @Override
        public ListItemScheduleQueues createFromParcel(Parcel in) {
            return new ListItemScheduleQueues(in);
        }

        @Override
        public ListItemScheduleQueues[] newArray(int size) {
            return new ListItemScheduleQueues[size];
        }
    };
}
