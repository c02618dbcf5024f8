package welvilio.com.welvilio.agent.android;

/**
 * Stands in for the agent SDK's internal AgentCore, the object that runs a started agent.
 * AgentConfig only keeps a reference of this type (its listener); nothing here starts the agent.
 */
public final class AgentCore {
}
