package welvilio.com.welvilio.agent.android.harvest.crash;

/**
 * Stands in for the agent SDK's internal EventType: the kind of user action a crash-trail
 * entry records.
 */
public enum EventType {
	Clicked, ItemClicked, ItemSelected, MenuItemClick, OptionsItemSelected, PageSelected
}
