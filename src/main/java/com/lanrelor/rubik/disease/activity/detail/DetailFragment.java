package com.lanrelor.rubik.disease.activity.detail;

/**
 * The disease detail's rows: the health encyclopedia's detail fragment under the name the disease
 * task imports.
 */
public class DetailFragment extends com.lanrelor.rubik.healthpedia.DetailFragment {
}
