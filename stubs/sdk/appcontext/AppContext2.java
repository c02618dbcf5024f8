package appcontext;

import android.content.Context;

/**
 * Stands in for the pay SDK's context holder (appcontext.AppContext2), which the pay screen fills
 * with the application context and the debug flag before a payment starts. Only the SDK's own
 * parts read them back, and none of those is in the build, so it keeps nothing.
 */
public final class AppContext2 {
	private static final AppContext2 INSTANCE = new AppContext2();

	private AppContext2() {
	}

	public static AppContext2 getInstance() {
		return INSTANCE;
	}

	public void init(Context context, boolean debugMode) {
	}
}
