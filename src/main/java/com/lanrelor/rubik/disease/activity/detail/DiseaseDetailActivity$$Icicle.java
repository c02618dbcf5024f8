/*
 * Copies the detail activity's id and name into a Bundle on save and back into the activity on
 * restore, using keys built from one shared prefix.
 */
package com.lanrelor.rubik.disease.activity.detail;

import android.os.Bundle;

final class DiseaseDetailActivity$$Icicle {
  private static final String BASE_KEY =
      "com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity$$Icicle.";

  private DiseaseDetailActivity$$Icicle() {
  }

  public static void saveInstanceState(DiseaseDetailActivity target, Bundle state) {
    state.putLong(BASE_KEY + "id", target.id);
    state.putString(BASE_KEY + "name", target.name);
  }

  public static void restoreInstanceState(DiseaseDetailActivity target, Bundle state) {
    // The null guard lets callers pass the saved state straight through on first creation.
    if (state == null) {
      return;
    }
    target.id = state.getLong(BASE_KEY + "id");
    target.name = state.getString(BASE_KEY + "name");
  }
}
