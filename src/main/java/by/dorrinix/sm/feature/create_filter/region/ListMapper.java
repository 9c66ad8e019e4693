/*
 * Applies the same two-way mapping as the task filter mapper but with List as the type. kind 0
 * passes the input straight on, and any other kind casts it to Throwable first.
 */
package by.dorrinix.sm.feature.create_filter.region;

import java.util.List;

public final class ListMapper implements qb.e_2 {
    public static final ListMapper valueMapper = new ListMapper(0);
    public static final ListMapper errorMapper = new ListMapper(1);
    public final int kind;

    public ListMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // kind 0 wraps a loaded value, any other kind wraps an error
        switch (this.kind) {
            case 0:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(obj, "it", obj, List.class);
            default:
                // An input that is not a Throwable fails here with ClassCastException, so
                // errorMapper must only see errors.
                Throwable th = (Throwable) obj;
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(th, "it", th, List.class);
        }
    }
}
