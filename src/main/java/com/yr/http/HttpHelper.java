/*
 * Builds one pooled HTTP client on first use and shares it across all callers; getClient is
 * synchronized, so concurrent first calls still create a single client. Plain http goes through
 * the library's plain socket factory, and https goes through TlsSocketFactory, which layers TLS on
 * the connected socket. Callers run execute and must then pass the response entity to consume,
 * because the connection stays leased from the pool until its body is read to the end.
 */
package com.yr.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 共享的HTTP客户端: 执行请求, 释放响应体
 */
public final class HttpHelper {

	/**
	 * Twenty seconds, in milliseconds, used for the connect, socket read and pool wait limits
	 * alike.
	 */
	private static final int TIMEOUT = 20000;

	private static CloseableHttpClient client;

	/**
	 * The client is built once and kept in the static field; later calls return the same instance
	 * with the same pool.
	 */
	private static synchronized CloseableHttpClient getClient() {
		if (client == null) {
			PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory>create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory())
							.register("https", new TlsSocketFactory()).build());
			// At most 20 connections are open in total and 10 to any one host, so an 11th parallel
			// request to one host waits for a free connection, up to TIMEOUT.
			connections.setMaxTotal(20);
			connections.setDefaultMaxPerRoute(10);
			// The value is in milliseconds, so nearly any pooled connection is checked again
			// before it is reused.
			connections.setValidateAfterInactivity(1); // 复用前检查连接是否已被服务器关闭
			// With cookie management off, the client neither stores Set-Cookie headers nor adds
			// cookies, so a request carries only the headers its caller sets.
			client = HttpClients.custom().setConnectionManager(connections).disableCookieManagement()
					.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT)
							.setSocketTimeout(TIMEOUT).setConnectionRequestTimeout(TIMEOUT).build())
					.build();
		}
		return client;
	}

	/**
	 * https: 在连接上建立TLS, 用平台的证书检查并核对主机名
	 * (httpclient的SSLConnectionSocketFactory与平台自带的旧版org.apache.http冲突)
	 */
	private static final class TlsSocketFactory extends PlainConnectionSocketFactory
			implements LayeredConnectionSocketFactory {

		@Override
		public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote,
				InetSocketAddress local, HttpContext context) throws IOException {
			// super opens the TCP connection, and TLS is then layered over it using the host name,
			// so the certificate is checked against the name that was requested rather than the
			// resolved address.
			return createLayeredSocket(super.connectSocket(timeout, socket, host, remote, local, context),
					host.getHostName(), remote.getPort(), context);
		}

		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			// The autoClose flag true means closing the TLS socket also closes the plain socket
			// beneath it.
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket,
					target, port, true);
			SSLParameters params = ssl.getSSLParameters();
			// Setting "HTTPS" makes the handshake fail when the server certificate does not match
			// target.
			params.setEndpointIdentificationAlgorithm("HTTPS");
			ssl.setSSLParameters(params);
			// Handshaking here makes certificate or host name errors surface as an IOException
			// while connecting, not on the first read.
			ssl.startHandshake();
			return ssl;
		}
	}

	/**
	 * 执行请求; 用完响应后须调用 {@link #consume(HttpEntity)}
	 */
	public static HttpResponse execute(HttpUriRequest request) throws IOException {
		return getClient().execute(request);
	}

	/**
	 * 读完并释放响应体, 使连接可以复用
	 */
	public static void consume(HttpEntity entity) {
		// The quiet form ignores a null entity and swallows read errors.
		EntityUtils.consumeQuietly(entity);
	}
}
