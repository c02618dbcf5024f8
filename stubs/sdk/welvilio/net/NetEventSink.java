package welvilio.net;

import com.welvilio.net.format.DnsEventData;
import com.welvilio.net.format.SocketEventData;

/**
 * Stands in for the agent SDK's internal net.NetEventSink, which takes the DNS and socket events
 * the native network capture reports through NetJniUtil.
 */
public interface NetEventSink {
	boolean offerSocketEvent(SocketEventData socket);

	boolean offerDnsEvent(DnsEventData dns);

	void clearDnsEvents();

	void clearSocketEvents();
}
