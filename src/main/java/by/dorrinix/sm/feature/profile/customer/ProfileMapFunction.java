/*
 * Maps profile-loading results: each instance branches on its integer kind and hands the input,
 * labelled "it", together with Profile.class to a_2.n for kinds 0 and 2 or to a_2.o otherwise.
 * Four shared instances cover kinds 0 to 3.
 */
package by.dorrinix.sm.feature.profile.customer;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;

import functions.ResultMapper;

public final class ProfileMapFunction implements ResultMapper {

    public static final ProfileMapFunction MAP_PROFILE = new ProfileMapFunction(0);
    public static final ProfileMapFunction MAP_ERROR = new ProfileMapFunction(1);

    public static final ProfileMapFunction MAP_PROFILE_RETRY = new ProfileMapFunction(2);
    public static final ProfileMapFunction MAP_ERROR_RETRY = new ProfileMapFunction(3);
    public final int kind;

    public ProfileMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object it) {
        // Even kinds map a value, odd kinds map a Throwable.
        switch (kind) {
            case 0:
                return a_2.n(it, "it", it, Profile.class);
            case 1:
                {
                    Throwable error = (Throwable) it;
                    return a_2.o(error, "it", error, Profile.class);
                }
            case 2:
                return a_2.n(it, "it", it, Profile.class);
            // Any kind other than 0, 1 or 2 lands here, including 3 and larger even values; the
            // cast throws ClassCastException when the input is not a Throwable.
            default:
                {
                    Throwable error = (Throwable) it;
                    return a_2.o(error, "it", error, Profile.class);
                }
        }
    }
}
