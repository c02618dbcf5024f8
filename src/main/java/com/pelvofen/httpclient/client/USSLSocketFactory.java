/*
 * Opens TLS sockets for HttpClient from one SSLContext, built lazily and initialised with the
 * platform's default key managers, trust managers and random source. connectSocket connects either
 * a supplied SSLSocket or a new one from that context, applying the connect and read timeouts
 * taken from HttpParams. The layered createSocket wraps an already connected socket in TLS.
 */
package com.pelvofen.httpclient.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 *      SSLSocketFactory
 * 		使用系统默认的证书校验。
 *		
 *		@see org.apache.http.conn.ssl.SSLSocketFactory
 */
public class USSLSocketFactory implements LayeredSocketFactory, SocketFactory {

	private SSLContext sslContext = null;

	/**
	 * Any failure from getInstance or init comes back as an IOException carrying only the original
	 * message.
	 */
	private SSLContext createSslContext() throws IOException {

		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, null, null);
			// 创建 SSLContext 
			return context;
		} catch (final Exception e) {
			throw new IOException(e.getMessage());
		}
		
	}

	/**
	 * Created on the first createSocket call, then shared by every later socket from this factory.
	 */
	private SSLContext getSslContext() throws IOException {
		if (sslContext == null) {
			sslContext = createSslContext();
		}
		return sslContext;
	}

	public java.net.Socket connectSocket(Socket localSocket,
			String host, int port, InetAddress localAddress, int localPort,
			HttpParams params) throws IOException {

		final int timeout = HttpConnectionParams.getConnectionTimeout(params);
		final int soTimeout = HttpConnectionParams.getSoTimeout(params);
		final InetSocketAddress remoteAddress = new InetSocketAddress(host,
				port);
		// A supplied localSocket must already be an SSLSocket, because it is cast without a check.
		final SSLSocket sslsock = (SSLSocket) (localSocket != null ? localSocket
				: createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			// Binding happens when a local address is given or the port is positive; for example,
			// an address with localPort -1 binds to port 0, so the system picks the port.
			int bindPort = localPort < 0 ? 0 : localPort; // 0 is anonymous port
			InetSocketAddress isa = new InetSocketAddress(localAddress, bindPort);
			sslsock.bind(isa);
		}

		sslsock.connect(remoteAddress, timeout);
		sslsock.setSoTimeout(soTimeout);
		return sslsock;

	}

	public java.net.Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	public boolean isSecure(Socket socket) {
		return true;
	}

	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		return getSslContext().getSocketFactory().createSocket(socket, host,
				port, autoClose);
	}

	/**
	 * Any two instances are equal, which keeps this consistent with hashCode.
	 */
	@Override
	public boolean equals(final Object otherObject) {
		return otherObject != null
				&& otherObject.getClass().equals(
						USSLSocketFactory.class);
	}

	@Override
	public int hashCode() {
		return USSLSocketFactory.class.hashCode();
	}

}
