package appcontext;

import android.content.Context;

/**
 * Stands in for the pay SDK's context holder (appcontext.AppContext2), which the pay screen fills
 * with the application context and the debug flag before a payment starts.
 */
public final class AppContext2 {
	private static final AppContext2 INSTANCE = new AppContext2();

	private Context context;
	private boolean debugMode;

	private AppContext2() {
	}

	public static AppContext2 getInstance() {
		return INSTANCE;
	}

	public void init(Context context, boolean debugMode) {
		this.context = context;
		this.debugMode = debugMode;
	}
}
