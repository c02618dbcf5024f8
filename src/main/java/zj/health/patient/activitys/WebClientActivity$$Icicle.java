/*
 * Copies four WebClientActivity fields into a Bundle and back, so the screen's page settings
 * survive being recreated.
 */
package zj.health.patient.activitys;

import android.os.Bundle;

final class WebClientActivity$$Icicle {
    /**
     * Prefixing each key with the class name keeps these entries apart from other keys in the same
     * Bundle.
     */
    private static final String BASE_KEY = "zj.health.patient.activitys.WebClientActivity$$Icicle.";

    private WebClientActivity$$Icicle() { }

    public static void saveInstanceState(WebClientActivity target, Bundle outState) {
        outState.putInt(BASE_KEY + "headerType", target.headerType);
        outState.putInt(BASE_KEY + "pageType", target.pageType);
        outState.putString(BASE_KEY + "url", target.url);
        outState.putString(BASE_KEY + "pageName", target.pageName);
    }

    public static void restoreInstanceState(WebClientActivity target, Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the fields keep their initial values; absent keys
        // read as 0 or null.
        if (savedInstanceState == null) {
            return;
        }
        target.headerType = savedInstanceState.getInt(BASE_KEY + "headerType");
        target.pageType = savedInstanceState.getInt(BASE_KEY + "pageType");
        target.url = savedInstanceState.getString(BASE_KEY + "url");
        target.pageName = savedInstanceState.getString(BASE_KEY + "pageName");
    }
}
