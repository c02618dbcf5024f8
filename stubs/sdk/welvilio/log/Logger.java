package welvilio.log;

/**
 * Stands in for the agent SDK's internal log.Logger (the short logger used by CrashTrail).
 * welvilio.logging.Logger extends it, so one logger serves both names.
 */
public interface Logger {
	void error(String message);
}
