/*
 * Renders a label element into a TextView. parseJson reads alignment, decoration, shadow, the
 * encoded flag and ';'-separated image and color lists, and bindView applies them: several images
 * become a state-list background, one image is loaded asynchronously, several colors become a
 * color state list, and a missing color turns on a text shadow. The bound TextView sits in a
 * package-visible field so LabelBackgroundCallback can set its background and getViewId can give
 * it an id.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "label" UI element for mini program.
 * </p>
 */
public class LabelElement extends BaseUiElement {
    /**
     * True when the text arrives URL-encoded and must be decoded as UTF-8 before HTML parsing.
     */
    private boolean encoded;

    /**
     * UI element's text alignment style
     */
    private String  textAlign;

    /**
     * UI element's text decoration style
     */
    private String  textDecoration;

    /**
     * UI element's image background
     */
    private String[] images;

    /**
     * UI element's text color
     */
    private String[] colors;

    /**
     * UI element's text shadow
     */
    private boolean shadow = false;

    /**
     * Set by bindView; while it is null, getViewId reports 0.
     */
    TextView textView;

    @Override
    protected final void bindView(Activity context, View view) {
        TextView textView = (TextView) view;
        this.textView = textView;

        // Background is chosen by count, e.g. "a.png;b.png" gives two entries and a state list,
        // "a.png" gives one and an asynchronous load, and no image spec clears the background.
        if (images != null) {
            if (images.length > 1) {
                StateListDrawable drawable = ViewUtil.createStateListDrawable(context, images);
                if (drawable != null) {
                    this.textView.setBackgroundDrawable(drawable);
                }
            } else if (images.length == 1) {
                ViewUtil.loadImage(image, new LabelBackgroundCallback(this));
            } else {
                // Reached when the spec holds only separators, such as ";", which split turns into
                // an empty array.
                this.textView.setBackgroundDrawable(null);
            }
        } else {
            this.textView.setBackgroundDrawable(null);
        }

        // Encoded text is URL-decoded first, e.g. "%3Cb%3EHi%3C%2Fb%3E" becomes "<b>Hi</b>" and
        // then bold text; if decoding throws, the text is left unset.
        if (text != null) {
            if (encoded) {
                try {
                    textView.setText(Html.fromHtml(URLDecoder.decode(text.toString(), "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    tools.Logger.printException(e);
                }
            } else {
                textView.setText(Html.fromHtml(text));
            }
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize); // set font size

        // Two or more colors build a state list; with exactly one color the fontColor path below
        // is used, and when fontColor is empty the label gets a shadow.
        if (colors != null && colors.length > 1) {
            ColorStateList colorStateList = ViewUtil.createColorStateList(colors);
            if (colorStateList != null) {
                this.textView.setTextColor(colorStateList);
            }
        } else {
            if (!TextUtils.isEmpty(fontColor)) { // set font color
                try {
                    textView.setTextColor(ViewUtil.parseColor(fontColor));
                } catch (Exception e) {
                    tools.Logger.printException(e);
                }
            } else {
                shadow = true;// "color" is missing, set shadow for label text
            }
        }
        
        // shadow can come from the "shadow" key or from the missing-color fallback above; its
        // color is the mini_text_shadow resource.
        if (shadow) {// set text shadow
            ViewUtil.setTextShadow(textView, context.getResources().getColor(tools.ResourceUtil.getColorId("mini_text_shadow")));
        }

        // set text alignment style
        if (!TextUtils.isEmpty(textAlign)) {
            // A result of 0 from parseGravity is treated as unrecognised, so the layout's own
            // gravity stays.
            int align = ViewUtil.parseGravity(textAlign);
            if (align != 0) {
                textView.setGravity(align);
            }
        }

        // set text decoration style
        if (TextUtils.equals(textDecoration, "line-through")) {
            // setFlags replaces all paint flags with the single decoration flag rather than adding
            // it to the existing ones.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (TextUtils.equals(textDecoration, "underline")) {
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public final void parseJson(JSONObject jo) {
        super.parseJson(jo);

        // encoded is reset before being read; optBoolean gives false when the key is absent.
        encoded = false;

        this.textAlign = jo.optString("text-align");

        encoded = jo.optBoolean("encoded");

        // Only the string "true", in any letter case, enables the shadow; a missing key gives an
        // empty string and therefore false.
        shadow = Boolean.parseBoolean(jo.optString("shadow"));

        String imageSpec = jo.optString("image");// use ";" to separate image string
        String colorSpec = jo.optString("color");// use ";" to separate color string

        // Empty specs leave images and colors untouched, so values from an earlier parse survive a
        // later parse that omits them.
        if (!TextUtils.isEmpty(imageSpec)) {
            this.images = imageSpec.split(";");
        }

        if (!TextUtils.isEmpty(colorSpec)) {
            colors = colorSpec.split(";");
        }

        this.textDecoration = jo.optString("text-decoration");
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_label");
    }

    @Override
    public final int getViewId() {
        // Gives the TextView an id if it lacks one so the returned id is usable; an unbound label
        // reports 0.
        ViewStateHelper.ensureId(textView);
        return textView == null ? 0 : textView.getId();
    }

    @Override
    public final JSONObject toJson() {
        return buildBaseJson();
    }

    @Override
    public final void release() {
        super.release();
    }
}
