package com.android.mina;

import android.client.ClientInfo;

import com.google.gson.Gson;

import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request to the app's server on its own thread: the client's facts, then the message,
 * each a UTF-8 line. The session's events, the answer line among them, go to the given handler,
 * and a failed connection reaches it as exceptionCaught (with no session).
 */
public class MinaClient extends Thread {
	private final String host;
	private final int port;
	private final String message;
	private final IoHandler handler;
	private final ClientInfo info;

	public MinaClient(String host, int port, String message, IoHandler handler, ClientInfo info) {
		this.host = host;
		this.port = port;
		this.message = message;
		this.handler = handler;
		this.info = info;
	}

	@Override
	public void run() {
		// Each run builds its own connector and disposes it afterwards, so no connection is shared
		// between requests.
		NioSocketConnector connector = new NioSocketConnector();
		TextLineCodecFactory codec = new TextLineCodecFactory(StandardCharsets.UTF_8);
		// 1 << 20 = 1,048,576 bytes; a longer answer line fails the decoder and reaches
		// exceptionCaught.
		codec.setDecoderMaxLineLength(1 << 20);
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
		connector.setHandler(handler);
		try {
			// getSession throws when the connection failed, which lands in the catch below.
			IoSession session = connector.connect(new InetSocketAddress(host, port))
					.awaitUninterruptibly().getSession();
			// Written in this order, so the facts line comes before the message.
			session.write(new Gson().toJson(info));
			session.write(message);
			// The handler closes the session once it has the answer.
			session.getCloseFuture().awaitUninterruptibly(60000);
		} catch (Exception e) {
			try {
				// The session is null here, so every handler checks for null before closing it.
				handler.exceptionCaught(null, e);
			} catch (Exception ignored) {
			}
		} finally {
			// Also runs when the 60000 ms (60 s) wait ends without the session closing.
			connector.dispose();
		}
	}

}
