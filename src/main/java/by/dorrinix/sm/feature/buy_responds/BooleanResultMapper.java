/*
 * Mapper with two shared instances chosen by kind: one maps successful values and the other maps
 * errors, each through a Boolean-typed helper.
 */
package by.dorrinix.sm.feature.buy_responds;

public final class BooleanResultMapper implements qb.e_2 {
    public static final BooleanResultMapper VALUE_CASTER = new BooleanResultMapper(0);
    public static final BooleanResultMapper ERROR_CASTER = new BooleanResultMapper(1);
    public final int kind;


    public BooleanResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 passes the value to a_2.n with Boolean.class. Any other kind, not just 1, casts
        // the input to Throwable and uses a_2.o.
        switch (this.kind) {
            case 0:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(obj, "it", obj, Boolean.class);
            default:
                Throwable th = (Throwable) obj;
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(th, "it", th, Boolean.class);
        }
    }
}
