/*
 * WebSocket client bound to a CentrifugeClient owner. The constructor sets up the connection
 * state, a single-thread executor and an unstarted thread that runs this client. send encodes text
 * as one UTF-8 frame and hands it to the connection, masking the frame only when the connection
 * role marks it as a client. onError updates the owner's state, notifies the owner's error
 * callback and then blocks until the socket has closed.
 */
package centrifuge2;

import callbacks.ConnectionErrorCallback;

import android.os.Build;

import charsets.CharsetHelper;

import connection.WebSocketChannel;
import connection.WebSocketConnection;

import drafts.ProtocolDraft;

import frames.DataFrame;

import app.interop.TaggedHolder;

import lambdas.IndexedLambda;

import logging.Logger;

import websocket.BaseWebSocketClient;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLParameters;

import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidEncodingException;
import org.java_websocket.exceptions.NotSendableException;

public final class WebSocketClient extends BaseWebSocketClient {
    public final CentrifugeClient owner;
    public final Thread thread;
    public final ExecutorService executor;

    @Override
    public void configureSslParameters(SSLParameters sslParameters) {
        // The base class's SSL parameter setup is applied only on API level 24 (N) and above; on
        // older devices the parameters are left as given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.configureSslParameters(sslParameters);
        }
    }

    /**
     * A null adr throws IllegalArgumentException before the connection, executor or thread is
     * created.
     */
    public WebSocketClient(CentrifugeClient pubsubClient, URI adr, ProtocolDraft id) {
        super();
        this.owner = pubsubClient;
        this.uri = null;
        this.connection = null;
        this.readThread = null;
        this.socket = null;
        this.proxy = Proxy.NO_PROXY;
        // Each latch starts at one, so a single countDown releases every thread waiting on it.
        this.connectLatch = new CountDownLatch(1);
        this.closeLatch = new CountDownLatch(1);
        this.resolver = null;
        if (adr == null) {
            throw new IllegalArgumentException();
        } else {
            this.uri = adr;
            resolver = new IndexedLambda(4);
            connection = new WebSocketConnection(this, id);
            this.executor = Executors.newSingleThreadExecutor();

            synchronized (timerLock) {
                // Zero seconds converts to 0 ns, so the check below takes the else branch and
                // stops the connection-lost timer.
                this.connectionLostTimeout = TimeUnit.SECONDS.toNanos(0L);
                if (this.connectionLostTimeout > 0L) {
                    if (this.running) {
                        logger.trace("Connection lost timer restarted");

                        try {
                            // The restart path sets lastPong on the single connection to the
                            // current nanoTime before the timer starts again. A failure here is
                            // only logged and the timer still restarts.
                            ArrayList<WebSocketChannel> connections = new ArrayList(Collections.singletonList((WebSocketConnection) connection));
                            Iterator iterator = connections.iterator();

                            while (iterator.hasNext()) {
                                WebSocketChannel conn = (WebSocketChannel) iterator.next();
                                if (conn instanceof WebSocketConnection) {
                                    WebSocketConnection webSocket = (WebSocketConnection) conn;
                                    webSocket.lastPong = System.nanoTime();
                                }
                            }
                        } catch (Exception e) {
                            logger.error("Exception during connection lost restart", e);
                        }

                        this.startConnectionLostTimer();
                    }
                } else {
                    logger.trace("Connection lost timer stopped");
                    this.stopConnectionLostTimer();
                }
            }

            // The thread uses this client as its Runnable under the name "Centrifugo". It is
            // created here but not started.
            this.thread = new Thread(this, "Centrifugo");
        }
    }

    public static void send(WebSocketClient ws, String text) {
        WebSocketConnection con = ws.connection;
        // Null text is rejected before any frame is built or sent.
        if (text == null) {
            throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
        } else {
            int role = con.role;
            // Frames are masked only when the connection role equals 1.
            boolean isClient = role == 1;
            DataFrame frame = new DataFrame(2, 2);
            CodingErrorAction codecError = CharsetHelper.codingErrorAction;

            ByteBuffer buf;
            try {
                // Text is encoded as UTF-8. The checked encoding exception is rethrown as the
                // unchecked InvalidEncodingException.
                buf = ByteBuffer.wrap(text.getBytes("UTF8"));
            } catch (UnsupportedEncodingException e) {
                throw new InvalidEncodingException(e);
            }

            frame.payload = buf;
            frame.masked = isClient;

            try {
                // A validation failure is rethrown as NotSendableException, so callers of send
                // deal only with unchecked exceptions.
                frame.validate();
            } catch (InvalidDataException e) {
                throw new NotSendableException(e);
            }

            con.sendFrames(Collections.singletonList(frame));
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger logger = CentrifugeClient.log;
        logger.error("onError: ", exception);
        // The owner's state is set before the callback runs, so the callback already sees the
        // updated state. The callback receives the exception along with fixed code, message and
        // flag arguments.
        this.owner.state = 1;
        TaggedHolder holder = this.owner.callbackHolder;
        if (holder != null) {
            ((ConnectionErrorCallback) holder.secondary).invoke(-10, "", false, exception);
        }

        try {
            // closeBlocking waits on the calling thread until the close completes. An interruption
            // is only logged, and the thread's interrupt status is not restored.
            this.closeBlocking();
        } catch (InterruptedException e) {
            logger.error("Error while closing WS connection: " + e.getMessage(), e);
        }
    }
}
