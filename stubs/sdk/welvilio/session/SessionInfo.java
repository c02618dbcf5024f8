package welvilio.session;

/**
 * Stands in for the agent SDK's internal session.SessionInfo, the current agent session that
 * recorded events belong to. It carries no data here.
 */
public final class SessionInfo {
	private static final SessionInfo CURRENT = new SessionInfo();

	private SessionInfo() {
	}

	public static SessionInfo getCurrent() {
		return CURRENT;
	}
}
