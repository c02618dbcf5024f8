package welvilio.logging;

/**
 * Stands in for the agent SDK's internal logging.Logger, the agent's logger interface
 * (error(String) comes from welvilio.log.Logger).
 */
public interface Logger extends welvilio.log.Logger {
	void info(String message);

	void warn(String message);

	void error(String message, Throwable cause);
}
