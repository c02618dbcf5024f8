/*
 * Builds a symptom from a JSON object and carries it between components as a Parcelable.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A symptom that a body part may show, as the symptom check lists and keeps it.
 */
public class ListItemPossibleSymptomModel implements Parcelable {

    public long id;
    public String name;

    public ListItemPossibleSymptomModel(JSONObject json) {
        // optLong and optString do not throw on a missing key: a missing id becomes 0 and a
        // missing name an empty string.
        id = json.optLong("id");
        name = json.optString("name");
    }

    private ListItemPossibleSymptomModel(Parcel in) {
        // Fields are read in the order writeToParcel writes them, id then name. Changing one order
        // without the other garbles every copy.
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListItemPossibleSymptomModel> CREATOR = new Creator<ListItemPossibleSymptomModel>() {
        @Override
        public ListItemPossibleSymptomModel createFromParcel(Parcel in) {
            return new ListItemPossibleSymptomModel(in);
        }

        @Override
        public ListItemPossibleSymptomModel[] newArray(int size) {
            return new ListItemPossibleSymptomModel[size];
        }
    };
}
