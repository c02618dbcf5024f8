package com.lanrelor.rubik.medicine.activity.bycommon;

import android.os.Bundle;

/**
 * Helper class to automatically save and restore UI element state.
 */
final class MedicineTopSecondListActivity$$Icicle {
  /**
   * Prefix scopes the keys to this activity's state.
   */
  private static final String BASE_KEY = "com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopSecondListActivity$$Icicle.";

  /**
   * Stores the UI element state of the supplied activity into the supplied bundle.
   */
  public static void saveInstanceState(MedicineTopSecondListActivity target, Bundle bundle) {
    bundle.putLong(BASE_KEY + "class_id", target.classId);
    // Key names must stay in step with restoreInstanceState.
    bundle.putString(BASE_KEY + "class_name", target.className);
  }

  /**
   * Restores the UI element state of the supplied activity from the supplied bundle.
   */
  public static void restoreInstanceState(MedicineTopSecondListActivity target, Bundle bundle) {
    // On a first creation there is no saved state, so the fields keep their current values.
    if (bundle == null) {
      return;
    }
    target.classId = bundle.getLong(BASE_KEY + "class_id");
    // A missing class_name restores as null.
    target.className = bundle.getString(BASE_KEY + "class_name");
  }

  private MedicineTopSecondListActivity$$Icicle() {
  }
}
