/*
 * Timer task that reports a timeout to the client once, then cancels its whole timer and itself.
 */
package centrifuge2;

import java.util.Timer;
import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final CentrifugeClient client;
    public final Timer timer;

    public TimeoutTask(CentrifugeClient client, Timer timer) {
        this.client = client;
        this.timer = timer;
    }

    @Override
    public void run() {
        this.client.handleTimeout();
        timer.cancel();
        cancel();
    }
}
