package environment;

/**
 * Stands in for the pay SDK's build environment (environment.PayEnvironment): this is a release
 * build, never the SDK's debug mode.
 */
public final class PayEnvironment {
	private PayEnvironment() {
	}

	public static boolean isDebugMode() {
		return false;
	}
}
