/*
 * One row of a detail screen. DetailFragment makes type 0 rows bold and all other rows normal
 * weight.
 */
package com.lanrelor.rubik.healthpedia.model;

import android.text.Spanned;

/**
 * One row of a detail screen (DetailFragment): a title (type 0) or the value under it (type 1).
 * A value that came as HTML also carries its rendered form.
 */
public class DetailModel {

    public String text;

    public int type;

    /**
     * Null unless the value came as HTML; when set, DetailFragment shows it in place of text.
     */
    public Spanned spanned;
}
