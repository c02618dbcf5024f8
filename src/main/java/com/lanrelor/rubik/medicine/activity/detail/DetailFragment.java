package com.lanrelor.rubik.medicine.activity.detail;

/**
 * The medicine detail's rows: the health encyclopedia's detail fragment under the name the
 * medicine task imports.
 */
public class DetailFragment extends com.lanrelor.rubik.healthpedia.DetailFragment {
}
