package app.monitor;

// Silently swallows uncaught exceptions of the current worker thread.
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private CrashHandler() {
	}

	/**
	 * Installs only on the calling thread; other threads keep their own handler.
	 */
	public static void install() {
		CrashHandler handler = new CrashHandler();
		Thread.currentThread().setUncaughtExceptionHandler(handler);
	}

	public final void uncaughtException(Thread t, Throwable e) {
	}

}
