/*
 * Holds one medicine search result and can travel between screens as a Parcelable. It is built
 * either from a server JSON object or from a Parcel. writeToParcel and the Parcel constructor must
 * stay in step, field for field.
 */
package com.lanrelor.rubik.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A medicine found by name, with its price per unit.
 */
public class MedicineSearchModel implements Parcelable {

    public String name;
    public String spec;
    public String unit;
    public String price;

    /**
     * JSONObject.optString gives "" for a missing key, so no field is ever null after this
     * constructor; price stays as text and is not parsed as a number.
     */
    public MedicineSearchModel(JSONObject json) {
        name = json.optString("name");
        spec = json.optString("spec");
        unit = json.optString("unit");
        price = json.optString("price");
    }

    private MedicineSearchModel(Parcel in) {
        // Fields are read back in the same order writeToParcel writes them (name, spec, unit,
        // price); changing one order without the other shifts every value.
        name = in.readString();
        spec = in.readString();
        unit = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(spec);
        out.writeString(unit);
        out.writeString(price);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    public static final Creator<MedicineSearchModel> CREATOR = new Creator<MedicineSearchModel>() {
        @Override
        public MedicineSearchModel createFromParcel(Parcel in) {
            return new MedicineSearchModel(in);
        }

        @Override
        public MedicineSearchModel[] newArray(int size) {
            return new MedicineSearchModel[size];
        }
    };
}
