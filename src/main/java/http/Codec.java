/*
 * Declares the operations for one request and response: writing request headers, creating a
 * request body sink from a request and length, flushing and finishing the request, reading
 * response headers and length, opening a response body, and cancelling.
 */
package http;

import Lc.P_2;
import Lc.Y_2;
import Lc.Z_2;

import gd.G_2;
import gd.H_2;

import java.io.IOException;
import java.net.ProtocolException;

public interface Codec {
    void cancel();

    G_2 createRequestBody(P_2 request, long contentLength) throws ProtocolException;

    void finishRequest();

    void flushRequest();

    Exchange getExchange();

    boolean isReusable();

    H_2 openResponseBody(Z_2 response);

    /**
     * Can throw IOException, as writeRequestHeaders can; createRequestBody declares only
     * ProtocolException.
     */
    Y_2 readResponseHeaders(boolean expectContinue) throws IOException;

    long readResponseLength(Z_2 response);

    void writeRequestHeaders(P_2 request) throws IOException;
}
