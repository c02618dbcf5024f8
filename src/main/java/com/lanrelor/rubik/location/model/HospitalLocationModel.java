/*
 * Holds one map place and passes it between screens as a Parcelable; BaiduMapInit puts it into the
 * map screens' Intents under "model".
 */
package com.lanrelor.rubik.location.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place the map screens show: type 0 the hospital, 1 a pharmacy, 2 a hotel, 3 a bank, other a
 * bus stop.
 */
public class HospitalLocationModel implements Parcelable {

    public double latitude;
    public double longitude;
    public String name;
    public String address;
    public String city;
    public int type;

    public HospitalLocationModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding a field means adding
     * it at the same place in both.
     */
    private HospitalLocationModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        address = in.readString();
        city = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeString(name);
        out.writeString(address);
        out.writeString(city);
        out.writeInt(type);
    }

    /**
     * Android uses CREATOR to rebuild the model from the Intent on the receiving screen.
     */
    public static final Creator<HospitalLocationModel> CREATOR = new Creator<HospitalLocationModel>() {
        @Override
        public HospitalLocationModel createFromParcel(Parcel in) {
            return new HospitalLocationModel(in);
        }

        @Override
        public HospitalLocationModel[] newArray(int size) {
            return new HospitalLocationModel[size];
        }
    };
}
