/*
 * Shared result mappers paired per response type: even indices pass a success value and odd ones
 * an error to a_2 together with the expected class. The pairs cover Profile twice, then List and
 * Categories, the same classes ProfileRequestTask uses, so a caller picks the mapper whose index
 * fits both its request and its outcome.
 */
package by.dorrinix.sm.feature.profile.executor;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.section.Categories;

import java.util.List;

public final class ProfileResultMapper implements functions.ResultMapper {
    public static final ProfileResultMapper profileMapper = new ProfileResultMapper(0);
    public static final ProfileResultMapper profileErrorMapper = new ProfileResultMapper(1);
    public static final ProfileResultMapper profileRetryMapper = new ProfileResultMapper(2);
    public static final ProfileResultMapper profileRetryErrorMapper = new ProfileResultMapper(3);
    public static final ProfileResultMapper listMapper = new ProfileResultMapper(4);
    public static final ProfileResultMapper listErrorMapper = new ProfileResultMapper(5);
    public static final ProfileResultMapper categoriesMapper = new ProfileResultMapper(6);
    public static final ProfileResultMapper categoriesErrorMapper = new ProfileResultMapper(7);
    /**
     * Fixed at construction and read on each apply; nothing bounds it, so 7 or any other unlisted
     * value takes the Categories error branch.
     */
    public final int index;

    public ProfileResultMapper(int i) {
        this.index = i;
    }

    @Override // functions.ResultMapper
    public Object apply(Object it) {
        switch (this.index) {
            case 0:
                return a_2.n(it, "it", it, Profile.class);
            case 1:
                // Error branches cast the input, so a non-Throwable handed to an odd-index mapper
                // fails with ClassCastException before a_2 is reached.
                Throwable it2 = (Throwable) it;
                return a_2.o(it2, "it", it2, Profile.class);
            case 2:
                return a_2.n(it, "it", it, Profile.class);
            case 3:
                Throwable it3 = (Throwable) it;
                return a_2.o(it3, "it", it3, Profile.class);
            case 4:
                return a_2.n(it, "it", it, List.class);
            case 5:
                Throwable it4 = (Throwable) it;
                return a_2.o(it4, "it", it4, List.class);
            case 6:
                return a_2.n(it, "it", it, Categories.class);
            default:
                Throwable it5 = (Throwable) it;
                return a_2.o(it5, "it", it5, Categories.class);
        }
    }
}
