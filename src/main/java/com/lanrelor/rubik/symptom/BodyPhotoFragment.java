/*
 * Shows front and rear body figures and posts a BodyEvent for the body region the user taps.
 * onCreate fills the age popup, and onCreateView wires the flip, age, gender and info controls.
 * onViewCreated reads the stored gender and age, then draws the figures through switchGender.
 * switchGender swaps both drawables and the polygon areas parsed from XML, and onPhotoTap
 * hit-tests those areas for the visible side. onPause writes the tips flag, gender and age back to
 * preferences, and onDestroyView recycles the bitmaps.
 */
package com.lanrelor.rubik.symptom;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.event.BodyEvent;
import com.pelvofen.utils.NumberUtils;
import com.pelvofen.widget.imagemap.ParseMap;
import com.pelvofen.widget.imagemap.PolyArea;
import com.pelvofen.widget.titlepup.ActionItem;
import com.pelvofen.widget.titlepup.TitlePopup;

import java.util.ArrayList;
import java.util.Iterator;

import uk.co.senab.photoview.PhotoViewAttacher;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.utils.BitmapUtils;
import zj.health.patient.utils.UIHelper;

public class BodyPhotoFragment extends BaseFragment implements TitlePopup.OnItemOnClickListener,
        PhotoViewAttacher.OnPhotoTapListener {

    Button flipButton;

    Button ageButton;

    ImageView frontImage;

    ImageView rearImage;

    RelativeLayout sexPanel;

    ImageView sexImage;

    ImageView infoImage;

    TextView genderText;

    private String ageFormat;

    private String[] ageLabels;

    TitlePopup agePopup;

    PhotoViewAttacher frontAttacher;

    PhotoViewAttacher rearAttacher;

    /**
     * Polygon areas for the current gender, replaced on every gender switch. onPhotoTap chooses
     * between the front and rear lists by the front image's visibility.
     */
    private ArrayList frontAreas = null;

    private ArrayList rearAreas = null;

    /**
     * All four drawables are kept so switchGender can recycle the other gender's pair after a
     * switch and onDestroyView can recycle all of them.
     */
    private BitmapDrawable maleRearImage = null;

    private BitmapDrawable maleFrontImage = null;

    private BitmapDrawable femaleRearImage = null;

    private BitmapDrawable femaleFrontImage = null;

    private boolean isMale;

    /**
     * Age stored as an offset of 16, so it matches the popup position. Position 0 means age 16,
     * and a stored age of 30 gives 14.
     */
    private int ageValue;

    private boolean showTips;

    public static BodyPhotoFragment newInstance() {
        return new BodyPhotoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ageFormat = getActivity().getString(R.string.age);
        ageLabels = getActivity().getResources().getStringArray(R.array.symptom_ages);
        agePopup = new TitlePopup(getActivity(), R.layout.layout_symptom_age);
        agePopup.itemClickListener = this;
        agePopup.direction = 4;
        agePopup.listResId = R.id.list_view;
        agePopup.itemLayoutId = R.layout.list_item_symptom_age;
        agePopup.itemContentId = R.id.symptom_list_item_age;
        // fill the age popup with one item per age label
        if (ageLabels != null && ageLabels.length > 0) {
            for (int index = 0; index < ageLabels.length; index++) {
                ActionItem item = new ActionItem(agePopup.context);
                item.title = ageLabels[index];
                agePopup.items.add(item);
            }
            agePopup.dataChanged = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_symptom_body_photo, container, false);
        sexPanel = BK.findById(view, R.id.sex_panel);
        ageButton = BK.findById(view, R.id.symptom_age);
        sexImage = BK.findById(view, R.id.symptom_sex);
        flipButton = BK.findById(view, R.id.symptom_body_flip);
        frontImage = BK.findById(view, R.id.symptom_photo_front);
        rearImage = BK.findById(view, R.id.symptom_photo_rear);
        infoImage = BK.findById(view, R.id.info);
        genderText = BK.findById(view, R.id.gender);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the front image is toggled. While it is invisible, onPhotoTap tests the
                // rear areas instead.
                if (frontImage.getVisibility() == View.VISIBLE) {
                    frontImage.setVisibility(View.INVISIBLE);
                    flipButton.setText("腹背翻转");
                } else {
                    frontImage.setVisibility(View.VISIBLE);
                    flipButton.setText("背部翻转");
                }
            }
        });

        ageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agePopup.show(v, null);
            }
        });

        sexPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchGender();
            }
        });

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSymptomTips();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showTips is read in onViewCreated, which the fragment lifecycle calls before this
        // method.
        if (showTips) {
            showSymptomTips();
        }
    }

    final void showSymptomTips() {
        // The button listener is empty, so the dialog only shows the symptom_tips text.
        UIHelper.createMessageDialog(getActivity(), R.string.symptom_tips, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTips = SharedPresUtils.isShowTips(getActivity());
        isMale = SharedPresUtils.isMale(getActivity());
        // Example: a stored age of "30" gives ageValue 14.
        ageValue = NumberUtils.toInt(SharedPresUtils.getAge(getActivity())) - 16;
        // switchGender() toggles, so start from the opposite of the stored value
        isMale = !isMale;
        frontAttacher = new PhotoViewAttacher(frontImage);
        rearAttacher = new PhotoViewAttacher(rearImage);
        frontAttacher.photoTapListener = this;
        rearAttacher.photoTapListener = this;
        // This must run after the views and attachers exist. Because isMale was inverted above,
        // this call restores the stored gender.
        switchGender();
        // The label uses the stored age string directly, not ageValue.
        ageButton.setText(String.format(ageFormat, SharedPresUtils.getAge(getActivity())));
    }

    public final void switchGender() {
        if (!isMale) {
            isMale = true;
            sexImage.setSelected(true);
            genderText.setText(R.string.sex_man);

            maleFrontImage = BitmapUtils.decodeDrawable(getActivity(), R.drawable.man_body_up);
            maleRearImage = BitmapUtils.decodeDrawable(getActivity(), R.drawable.man_body_down);
            frontImage.setImageDrawable(maleFrontImage);
            rearImage.setImageDrawable(maleRearImage);

            // The previous gender's bitmaps are recycled only after the views hold the new ones.
            // On the first call these fields may still be null.
            BitmapUtils.recycle(femaleFrontImage);
            BitmapUtils.recycle(femaleRearImage);

            frontAreas = ParseMap.parse(getActivity(), R.xml.man_up);
            rearAreas = ParseMap.parse(getActivity(), R.xml.man_down);
        } else {
            isMale = false;
            sexImage.setSelected(false);
            genderText.setText(R.string.sex_feman);

            femaleFrontImage = BitmapUtils.decodeDrawable(getActivity(), R.drawable.women_body_up);
            femaleRearImage = BitmapUtils.decodeDrawable(getActivity(), R.drawable.women_body_down);
            frontImage.setImageDrawable(femaleFrontImage);
            rearImage.setImageDrawable(femaleRearImage);

            BitmapUtils.recycle(maleFrontImage);
            BitmapUtils.recycle(maleRearImage);

            frontAreas = ParseMap.parse(getActivity(), R.xml.women_up);
            rearAreas = ParseMap.parse(getActivity(), R.xml.women_down);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPresUtils.setTipsShown(getActivity());
        SharedPresUtils.setMale(getActivity(), isMale);
        // Adding 16 reverses the offset from onViewCreated, so 14 is saved as "30".
        SharedPresUtils.setAge(getActivity(), String.valueOf(ageValue + 16));
        if (agePopup != null && agePopup.isShowing()) {
            agePopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BitmapUtils.recycle(femaleFrontImage);
        BitmapUtils.recycle(femaleRearImage);
        BitmapUtils.recycle(maleFrontImage);
        BitmapUtils.recycle(maleRearImage);
        // The views are rebuilt on return, and onViewCreated creates new attachers for them.
        frontAttacher = null;
        rearAttacher = null;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        // PhotoViewAttacher reports taps as fractions of the image. They are scaled by 319 and 580
        // before the polygon test, so a tap at (0.5, 0.25) becomes (159.5, 145).
        x = x * 319;
        y = y * 580;
        ArrayList areas = frontImage.getVisibility() == View.VISIBLE ? frontAreas : rearAreas;
        PolyArea area = null;
        boolean found = false;
        Iterator iterator = areas.iterator();

        PolyArea candidate;
        // The first polygon that contains the point wins. area is assigned on every pass, so it is
        // used only when found is true.
        while (iterator.hasNext()) {
            candidate = (PolyArea) iterator.next();
            boolean isInside = candidate.contains(x, y);
            area = candidate;
            if (isInside) {
                found = isInside;
                break;
            }
        }

        if (found) {
            BodyEvent event = new BodyEvent(area.id, area.name);
            BusProvider.getInstance().post(event);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes ageLabels and also serves as the age offset. Position 4 displays age
        // 20, and onPause saves it as "20".
        ageValue = position;
        ageButton.setText(String.format(ageFormat, String.valueOf(position + 16)));
    }

}
