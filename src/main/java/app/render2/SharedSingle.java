/*
 * Creates one shared h instance when the class loads. Its b field is filled from m() only when
 * PaymentInteractor reports enabled, and is left null otherwise.
 */
package app.render2;

public final class SharedSingle {
    public static final io.reactivex.rxjava3.internal.operators.single.h sharedInstance;

    static {
        io.reactivex.rxjava3.internal.operators.single.h single = new io.reactivex.rxjava3.internal.operators.single.h(24, false);
        single.b = evnotor.PaymentInteractor.isEnabled() ? single.m() : null;
        sharedInstance = single;
    }
}
