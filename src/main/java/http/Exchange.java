/*
 * Declares cancel, fail with a call and an IOException, response access, and release.
 */
package http;

import Lc.e0_2;

import Pc.q_2;

import java.io.IOException;

public interface Exchange {
    void cancel();

    void fail(q_2 call, IOException exception);

    e0_2 getResponse();

    void release();
}
