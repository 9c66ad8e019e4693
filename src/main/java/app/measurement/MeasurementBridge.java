package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.I;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.f0;
import com.google.android.gms.internal.measurement.g0;
import com.google.android.gms.internal.measurement.m0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.delegate.MeasurementApi;
import app.time.Clock;

public final class MeasurementBridge implements MeasurementApi {

    public final m0_2 delegate;

    public MeasurementBridge(m0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.e(str, str2);
    }

    @Override
    public final String getAppInstanceId() {
        I i = new I();
        m0_2 sdk = this.delegate;
        // The third f0 argument is the only thing that differs among the single-value getters: 0,
        // 1, 2, 3 and 4 each yield a different value, and this getter alone reads back with a
        // bound of 50 instead of 500.
        sdk.b(new f0(sdk, i, 1));
        return (String) I.F(i.E(50), String.class);
    }

    @Override
    public final String getGmpAppId() {
        I i = new I();
        m0_2 sdk = this.delegate;
        sdk.b(new f0(sdk, i, 4));
        return (String) I.F(i.E(500), String.class);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle, String str, String str2) {
        m0_2 sdk = this.delegate;
        // Write calls return as soon as the task is handed to b; nothing is read back. Note that
        // the task takes the strings before the bundle, the reverse of this method's parameter
        // order.
        sdk.b(new Z_2(sdk, str, str2, bundle, 0));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.f(str, str2, z);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        m0_2 sdk = this.delegate;
        sdk.b(new Y_2(sdk, bundle, 0));
    }

    @Override
    public final long generateEventId() {
        I i = new I();
        m0_2 sdk = this.delegate;
        sdk.b(new f0(sdk, i, 2));
        // A null here is the only case that reaches the local fallback below.
        Long valueOf = (Long) I.F(i.E(500), Long.class);
        if (valueOf != null) {
            return valueOf.longValue();
        }
        // No id arrived in time: fall back to a locally generated one
        Clock clock = sdk.b;
        long nanoTime = System.nanoTime();
        clock.getClass();
        // The seed XORs the nanosecond and wall-clock readings, so each fallback call seeds its
        // Random differently.
        long currentTimeMillis = nanoTime ^ System.currentTimeMillis();
        Random random = new Random(currentTimeMillis);
        // sdk.f is a counter kept on the delegate and raised on every fallback. Starting from 0,
        // successive fallbacks add 1, 2, 3 to nextLong(), and the sum wraps silently on long
        // overflow.
        int i2 = sdk.f + 1;
        sdk.f = i2;
        return random.nextLong() + ((long) i2);
    }

    @Override
    public final void beginAdUnitExposure(String str) {
        m0_2 sdk = this.delegate;
        // Begin and end exposure both use a0_2 and differ only in the selector, 1 against 2.
        sdk.b(new a0_2(sdk, str, 1));
    }

    @Override
    public final void endAdUnitExposure(String str) {
        m0_2 sdk = this.delegate;
        sdk.b(new a0_2(sdk, str, 2));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.c(str);
    }

    @Override
    public final String getAppIdOrigin() {
        I i = new I();
        m0_2 sdk = this.delegate;
        sdk.b(new f0(sdk, i, 3));
        return (String) I.F(i.E(500), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        I i = new I();
        m0_2 sdk = this.delegate;
        sdk.b(new f0(sdk, i, 0));
        return (String) I.F(i.E(500), String.class);
    }

    @Override
    public final void logEventWithParams(Bundle bundle, String str, String str2) {
        m0_2 sdk = this.delegate;
        // Unlike the other writes, this task carries a boolean flag, set to true.
        sdk.b(new g0(sdk, str, str2, bundle, true));
    }
}
