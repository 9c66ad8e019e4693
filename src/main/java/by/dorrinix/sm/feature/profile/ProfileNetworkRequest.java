/*
 * Holds an integer kind and, when called, returns (not throws) a new NetworkException2 built from
 * Profile.class. The two shared instances carry kinds 0 and 1.
 */
package by.dorrinix.sm.feature.profile;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;

import java.util.concurrent.Callable;

public final class ProfileNetworkRequest implements Callable {

    public static final ProfileNetworkRequest PROFILE_REQUEST_FIRST = new ProfileNetworkRequest(0);
    public static final ProfileNetworkRequest PROFILE_REQUEST_SECOND = new ProfileNetworkRequest(1);
    public final int kind;

    public ProfileNetworkRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Kind 0 and every other value produce an equivalent result, so the kind does not change
        // what call returns.
        switch (kind) {
            case 0:
                return new NetworkException2(Profile.class);
            default:
                return new NetworkException2(Profile.class);
        }
    }
}
