/*
 * Single shared Callable that, on every call, returns a new NetworkException2 built for the
 * Profile class rather than throwing it.
 */
package by.dorrinix.sm.service;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;

import java.util.concurrent.Callable;

public final class ProfileCallable implements Callable {
    public static final ProfileCallable INSTANCE = new ProfileCallable();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return new NetworkException2(Profile.class);
    }
}
