/*
 * Keeps the user profile both in memory and in a preference store. getProfile lazily parses it
 * from the "profile" JSON string on first use, while updateProfile and clearProfile change the
 * cache and the storage together. All three lock on the store instance, so a read can't interleave
 * with a write.
 */
package app.state;

import android.content.SharedPreferences;

import preferences.PreferenceStore;

import by.dorrinix.sm.core.backend.entity.services.profile.Profile;

public final class ProfileStore {

    public PreferenceStore storage;
    public Profile profile;

    public final Profile getProfile() {
        try {
            Profile result;
            synchronized (this) {
                Profile p = this.profile;
                // A null result is not remembered: while no profile is saved, every call reads the
                // preferences again.
                if (p != null) {
                    return p;
                }
                PreferenceStore store = this.storage;
                SharedPreferences preferences = store.preferences;
                result = null;
                String json = preferences.getString("profile", null);
                if (json != null) {
                    result = (Profile) store.moshi.a(Profile.class).fromJson(json);
                }
                this.profile = result;
            }
            return result;
        } catch (Throwable t) {
            // Parser failures, including the checked IOException from fromJson, propagate
            // unchanged instead of being wrapped.
            throw rethrow(t);
        }
    }


    /**
     * Caches the loaded profile and stores its copy under the same lock as clearProfile.
     */
    public final void updateProfile(Profile profile) {
        synchronized (this) {
            this.profile = profile;
            this.storage.saveProfile(profile);
        }
    }

    public final void clearProfile() {
        synchronized (this) {
            this.profile = null;
            this.storage.saveProfile(null);
        }
    }

    public final boolean hasProfile() {
        // Triggers the lazy load, so the first call may read and parse the preferences.
        return getProfile() != null;
    }

    // Passes checked exceptions of the JSON parser on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
