/*
 * Four shared Callable instances that differ only in an index; each call builds and returns,
 * rather than throws, a new NetworkException2 bound to the class the index selects: Profile, List
 * or Categories.
 */
package by.dorrinix.sm.feature.profile.executor;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.section.Categories;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileRequestTask implements Callable {
    public static final ProfileRequestTask profileRequest = new ProfileRequestTask(0);
    public static final ProfileRequestTask profileRetryRequest = new ProfileRequestTask(1);
    public static final ProfileRequestTask listRequest = new ProfileRequestTask(2);
    public static final ProfileRequestTask categoriesRequest = new ProfileRequestTask(3);
    /**
     * Selects the branch in call; the constructor does not check it, so any value other than 0, 1
     * or 2 falls to the Categories branch.
     */
    public final int index;

    public ProfileRequestTask(int i) {
        this.index = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.index) {
            case 0:
                return new NetworkException2(Profile.class);
            case 1:
                return new NetworkException2(Profile.class);
            case 2:
                return new NetworkException2(List.class);
            default:
                return new NetworkException2(Categories.class);
        }
    }
}
