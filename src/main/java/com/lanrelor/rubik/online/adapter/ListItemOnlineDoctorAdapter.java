/*
 * Fills doctor rows. FactoryAdapter inflates list_item_online_doctor and asks createFactory for a
 * holder per row view, and the holder's bind passes that view and the item to the static bind.
 * Because the static bind finds each view by id inside the view it is given,
 * DoctorDetailInfoFragment can call it on its whole page, as long as that page holds the same ids.
 */
package com.lanrelor.rubik.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;
import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * The rows of a department's online doctors: photo, name, title, what he is good at, rating.
 */
public class ListItemOnlineDoctorAdapter extends FactoryAdapter {

    public ListItemOnlineDoctorAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_online_doctor;
    }

    @Override
    protected ViewHolderFactory createFactory(final View view) {
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                ListItemOnlineDoctorAdapter.bind(view, (OnlineDoctorListItemModel) item);
            }
        };
    }

    /** Shows the doctor in the views of a doctor row (also part of the doctor's detail page). */
    public static void bind(View view, OnlineDoctorListItemModel doctor) {
        // doctor.photo is the image URL, and the default doctor picture shows until it loads. The
        // skill line is the localized label followed by the skill text, and the double rating is
        // cast to float for the RatingBar.
        NetworkedCacheableImageView photo = BK.findById(view, R.id.doctor_photo);
        PicassoBitmapOptions options = new PicassoBitmapOptions(photo);
        options.placeholderResId = R.drawable.bg_default_doctor;
        photo.loadImage(doctor.photo, options);
        ((TextView) BK.findById(view, R.id.doctor_name)).setText(doctor.name);
        ((TextView) BK.findById(view, R.id.doctor_position)).setText(doctor.position);
        ((TextView) BK.findById(view, R.id.doctor_especial_skill)).setText(
                view.getContext().getString(R.string.online_ask_doctor_especial_skill) + doctor.skill);
        ((RatingBar) BK.findById(view, R.id.ratingBar1)).setRating((float) doctor.rating);
    }
}
