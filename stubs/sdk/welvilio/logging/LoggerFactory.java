package welvilio.logging;

/**
 * Stands in for the agent SDK's internal logging.LoggerFactory; it hands out one shared
 * DefaultLogger.
 */
public final class LoggerFactory {
	private static final Logger LOGGER = new DefaultLogger();

	private LoggerFactory() {
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
