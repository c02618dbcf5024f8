/*
 * Stores the activity's class name and class id in a Bundle and copies them back into the activity
 * on restore. Entries are looked up by key, so the save and restore order need not match.
 */
package com.lanrelor.rubik.disease.activity.bydepart;

import android.os.Bundle;

final class DiseaseDepartSecondListActivity$$Icicle {
  private static final String BASE_KEY =
      "com.lanrelor.rubik.disease.activity.bydepart.DiseaseDepartSecondListActivity$$Icicle.";

  private DiseaseDepartSecondListActivity$$Icicle() {
  }

  public static void saveInstanceState(DiseaseDepartSecondListActivity target, Bundle state) {
    state.putString(BASE_KEY + "class_name", target.className);
    state.putLong(BASE_KEY + "class_id", target.classId);
  }

  public static void restoreInstanceState(DiseaseDepartSecondListActivity target, Bundle state) {
    // With no saved bundle both fields stay as they are. A bundle missing an entry gives null for
    // the name and 0 for the id.
    if (state == null) {
      return;
    }
    target.className = state.getString(BASE_KEY + "class_name");
    target.classId = state.getLong(BASE_KEY + "class_id");
  }
}
