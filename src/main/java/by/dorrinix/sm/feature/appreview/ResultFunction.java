package by.dorrinix.sm.feature.appreview;

import Lc.d0_2;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import io.reactivex.rxjava3.core.Observable;

import mapping.ResultMapper;

/**
 * The functions of the developer-review request (ClickDispatcher kind 15), chosen by kind: FILTER lets a user
 * who is not signed in send the review without a token (an error of the user lookup goes on as an empty token),
 * VALUE wraps the response into a success result, ERROR wraps a failure into an error result.
 */
public final class ResultFunction implements ResultMapper {

    public static final ResultFunction FILTER = new ResultFunction(0);
    public static final ResultFunction VALUE = new ResultFunction(1);
    public static final ResultFunction ERROR = new ResultFunction(2);

    public final int kind;

    public ResultFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                return Observable.just("");
            case 1:
                return a_2.n(o, "it", o, d0_2.class);
            default: {
                Throwable th = (Throwable) o;
                return a_2.o(th, "it", th, d0_2.class);
            }
        }
    }
}
