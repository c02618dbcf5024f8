package com.lanrelor.rubik.medicine.activity.byclass;

import android.os.Bundle;

/**
 * Helper class to automatically save and restore UI element state.
 */
final class MedicineClassListFragment$$Icicle {
  /**
   * The key prefix keeps these entries apart from other state in the same bundle.
   */
  private static final String BASE_KEY = "com.lanrelor.rubik.medicine.activity.byclass.MedicineClassListFragment$$Icicle.";

  /**
   * Stores the UI element state of the supplied fragment into the supplied bundle.
   */
  public static void saveInstanceState(MedicineClassListFragment target, Bundle bundle) {
    bundle.putLong(BASE_KEY + "relation_id", target.relationId);
    bundle.putLong(BASE_KEY + "class_id", target.classId);
    // Keys written here must match the ones read in restoreInstanceState.
    bundle.putInt(BASE_KEY + "flag", target.flag);
  }

  /**
   * Restores the UI element state of the supplied fragment from the supplied bundle.
   */
  public static void restoreInstanceState(MedicineClassListFragment target, Bundle bundle) {
    // A null bundle means a first launch, so the fields keep their defaults.
    if (bundle == null) {
      return;
    }
    // Missing keys read as 0, so a bundle from elsewhere yields zero ids and flag.
    target.relationId = bundle.getLong(BASE_KEY + "relation_id");
    target.classId = bundle.getLong(BASE_KEY + "class_id");
    target.flag = bundle.getInt(BASE_KEY + "flag");
  }

  private MedicineClassListFragment$$Icicle() {
  }
}
