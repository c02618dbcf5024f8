package com.lanrelor.rubik.medicine.model;

/**
 * A row of the medicine detail: the health encyclopedia's detail row under the name the medicine
 * task imports.
 */
public class DetailModel extends com.lanrelor.rubik.healthpedia.model.DetailModel {
}
