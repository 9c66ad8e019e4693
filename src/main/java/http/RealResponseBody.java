/*
 * A response body that returns a fixed length and source, and parses its media type from the
 * stored header string on each call.
 */
package http;

import Cc.k;

import Lc.H_2;
import Lc.d0_2;

import gd.C_2;
import gd.j_2;

public final class RealResponseBody extends d0_2 {
    public final C_2 bodySource;
    public final String contentTypeValue;
    public final long length;

    /**
     * The source is kept as given, so every call to source() returns the same instance.
     */
    public RealResponseBody(String contentTypeValue, long length, C_2 bodySource) {
        this.contentTypeValue = contentTypeValue;
        this.length = length;
        this.bodySource = bodySource;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final H_2 contentType() {
        H_2 mediaType = null;
        String value = this.contentTypeValue;
        // A null header string yields a null media type rather than an exception.
        if (value != null) {
            k companion = H_2.e;
            mediaType = android.support.v4.media.session.a_2.r(value);
        }
        return mediaType;
    }

    @Override
    public final j_2 source() {
        return this.bodySource;
    }
}
