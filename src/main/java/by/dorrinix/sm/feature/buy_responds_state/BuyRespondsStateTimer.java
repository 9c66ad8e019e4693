/*
 * Counts down a fixed time and then reports to BuyRespondsStatePresenter or its view. start sets
 * an end time on the elapsed-realtime clock and queues message 1. Each message 1 that reaches
 * handleMessage either queues the next one or, once the end time has passed, marks the timer
 * finished and calls onFinished. A mode-1 finish cancels the presenter's mainTimer and retryTimer
 * by dropping their queued ticks and setting their cancelled flag.
 */
package by.dorrinix.sm.feature.buy_responds_state;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.google.firebase.sessions.Y_2;

public final class BuyRespondsStateTimer implements Handler.Callback {

    public final BuyRespondsStatePresenter presenter;
    public final long durationMillis;
    public final long intervalMillis;
    /**
     * Picks what onFinished does: 0 does nothing, 1 updates the presenter, and any other value
     * shows the wait-longer message.
     */
    public final int mode;

    /**
     * An absolute deadline on the elapsedRealtime clock, which start sets and each tick measures
     * the time left against.
     */
    public long endTimeMillis;
    /**
     * Set from outside by a mode-1 onFinished that cancels the presenter's timers; start clears
     * it.
     */
    public boolean cancelled;
    public boolean finished;
    public long elapsedMillis;

    public final Y_2 handler;

    public BuyRespondsStateTimer(BuyRespondsStatePresenter presenter,
                                 long durationMillis,
                                 long intervalMillis,
                                 int mode) {
        super();
        this.presenter = presenter;
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
        this.mode = mode;
        Looper looper = Looper.getMainLooper();
        this.handler = new Y_2(this, looper, 2);
    }

    private void stopTimer() {
    }

    private void scheduleTick(long elapsedFromStart) {
    }

    public final synchronized void start() {
        // A zero or negative duration calls onFinished at once, queues no tick and leaves both
        // flags as they were.
        if (this.durationMillis <= 0L) {
            onFinished();
            return;
        }

        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // deadline holds if the user resets the clock.
        this.endTimeMillis = SystemClock.elapsedRealtime() + this.durationMillis;
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(1));
        // Clearing the flags after queueing is fine: the queued tick runs later, and handleMessage
        // takes this same lock.
        this.cancelled = false;
        this.finished = false;
    }

    private void onTimeout(long remainingMillis) {
    }

    /**
     * A tick (message 1): once the end time has passed the timer is finished and onFinished runs; otherwise the
     * next tick comes after the interval, or the time left when that is shorter. A cancelled or frozen timer stops ticking.
     */
    @Override
    public final synchronized boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        // A frozen (finished) timer waits for message 1 to be sent again after its end time is reset.
        if (!this.cancelled && !this.finished) {
            long remainingMillis = this.endTimeMillis - SystemClock.elapsedRealtime();
            if (remainingMillis <= 0L) {
                this.finished = true;
                onFinished();
            } else {
                // Example: interval 1000 ms with 400 ms left gives a 400 ms delay, so the last
                // tick falls right on the end time.
                this.handler.sendMessageDelayed(this.handler.obtainMessage(1), Math.min(this.intervalMillis, remainingMillis));
            }
        }
        return true;
    }

    public final void onFinished() {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                BuyRespondsStatePresenter presenter = this.presenter;
                presenter.viewVisible = true;
                if (presenter.paymentSucceeded) {

                    BuyRespondsStateTimer mainTimer = presenter.mainTimer;
                    if (mainTimer == null) {

                    } else {
                        // Removing the queued tick stops the next one; the cancelled flag also
                        // makes any tick that still arrives do nothing.
                        Handler handler = mainTimer.handler;
                        handler.removeMessages(1);
                        mainTimer.cancelled = true;
                    }

                    BuyRespondsStateTimer retryTimer = presenter.retryTimer;
                    if (retryTimer == null) {

                    } else {
                        Handler handler = retryTimer.handler;
                        handler.removeMessages(1);
                        retryTimer.cancelled = true;
                    }
                    ((BuyRespondsStateView) presenter.getViewState()).showSuccess(
                            presenter.cartRepository.position);
                }
                // Checked apart from paymentSucceeded, so a pending error is shown even after
                // showSuccess.
                if (presenter.hasError) {
                    presenter.showError(presenter.pendingError);
                }
                break;
            default:
                ((BuyRespondsStateView) this.presenter.getViewState()).showWaitMoreTime();
                return;
        }
    }
}
