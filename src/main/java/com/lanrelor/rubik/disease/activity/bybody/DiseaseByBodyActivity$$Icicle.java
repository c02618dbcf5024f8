/*
 * Saves the activity's class id and class name into a Bundle and reads them back, each under a
 * fixed key prefix plus a field name.
 */
package com.lanrelor.rubik.disease.activity.bybody;

import android.os.Bundle;

final class DiseaseByBodyActivity$$Icicle {
  private static final String BASE_KEY =
      "com.lanrelor.rubik.disease.activity.bybody.DiseaseByBodyActivity$$Icicle.";

  private DiseaseByBodyActivity$$Icicle() {
  }

  public static void saveInstanceState(DiseaseByBodyActivity target, Bundle state) {
    state.putLong(BASE_KEY + "class_id", target.classId);
    state.putString(BASE_KEY + "class_name", target.className);
  }

  public static void restoreInstanceState(DiseaseByBodyActivity target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep their current values. With a
    // bundle that lacks the keys, getLong gives 0 and getString gives null.
    if (state == null) {
      return;
    }
    target.classId = state.getLong(BASE_KEY + "class_id");
    target.className = state.getString(BASE_KEY + "class_name");
  }
}
