package com.lanrelor.rubik.disease.model;

/**
 * A row of the disease detail: the health encyclopedia's detail row under the name the disease
 * task imports.
 */
public class DetailModel extends com.lanrelor.rubik.healthpedia.model.DetailModel {
}
