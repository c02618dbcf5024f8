package welvilio.log;

/**
 * Stands in for the agent SDK's internal log.LoggerFactory; it hands out the same logger as
 * welvilio.logging.LoggerFactory.
 */
public final class LoggerFactory {
	private LoggerFactory() {
	}

	public static Logger getLogger() {
		return welvilio.logging.LoggerFactory.getLogger();
	}
}
