/*
 * Holds a treatment card's holder and card details, all as strings. It is built from the server's
 * JSON object, whose snake_case keys map onto the camelCase fields, and passed between components
 * as a Parcelable.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A treatment card bound to the account.
 */
public class TreateCardModel implements Parcelable {

    public String name;
    public String phone;
    public String idCard;
    /** "男" or "女". */
    public String sex;
    public String cardNo;
    public String cardType;
    public String patientId;

    public TreateCardModel(JSONObject json) {
        // optString gives an empty string rather than null for a missing key, so callers can
        // compare fields without a null test after JSON parsing.
        name = json.optString("name");
        phone = json.optString("phone");
        idCard = json.optString("id_card");
        sex = json.optString("sex");
        cardNo = json.optString("card_no");
        cardType = json.optString("card_type");
        patientId = json.optString("patient_id");
    }

    private TreateCardModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes: name, phone, id card, sex, card number,
        // card type, patient id. All seven fields are strings, so a mismatched order would not
        // fail but would silently swap values; both methods must change together.
        name = in.readString();
        phone = in.readString();
        idCard = in.readString();
        sex = in.readString();
        cardNo = in.readString();
        cardType = in.readString();
        patientId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(phone);
        out.writeString(idCard);
        out.writeString(sex);
        out.writeString(cardNo);
        out.writeString(cardType);
        out.writeString(patientId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TreateCardModel> CREATOR = new Creator<TreateCardModel>() {
        @Override
        public TreateCardModel createFromParcel(Parcel in) {
            return new TreateCardModel(in);
        }

        @Override
        public TreateCardModel[] newArray(int size) {
            return new TreateCardModel[size];
        }
    };
}
