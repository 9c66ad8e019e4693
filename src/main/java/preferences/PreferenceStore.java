package preferences;

import android.content.SharedPreferences;

import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.moshi.adapter.UriAdapter;

import com.squareup.moshi.G_2;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.util.Date;

/**
 * The app's small settings file ("tutorial_pref"): which tutorials were seen, and values that other stores
 * keep in it as JSON through the Moshi instance built here.
 */
public final class PreferenceStore {
    private static final String KEY_IS_SHOWED_TUTORIAL_SUBSCRIPTIONS = "KEY_IS_SHOWED_TUTORIAL_SUBSCRIPTIONS";
    private static final String KEY_IS_SHOWED_TUTORIAL_BUY_RESPONDS = "KEY_IS_SHOWED_TUTORIAL_BUY_RESPONDS";

    public final SharedPreferences preferences;
    public final G_2 moshi;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
        // Uris as their text, dates as RFC 3339 text.
        this.moshi = new G_2(new Moshi.Builder()
                .add(new UriAdapter())
                .add(Date.class, new Rfc3339DateJsonAdapter()));
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    /** Stores the profile as JSON under "profile" (where ProfileStore reads it); null removes it. */
    public final void saveProfile(Profile profile) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if (profile == null) {
            editor.remove("profile");
        } else {
            editor.putString("profile", this.moshi.a(Profile.class).toJson(profile));
        }
        editor.apply();
    }

    /** Whether the subscriptions screen's tutorial was already shown; a missing key counts as not shown. */
    public final boolean tutorialSubscriptionsPassed() {
        return this.preferences.getBoolean(KEY_IS_SHOWED_TUTORIAL_SUBSCRIPTIONS, false);
    }

    /** Whether the buy-responds screen's tutorial was already shown, read when subscribed; a missing key counts as not shown. */
    public final io.reactivex.rxjava3.core.Observable<Boolean> observe() {
        return io.reactivex.rxjava3.core.Observable.fromCallable(() -> this.preferences.getBoolean(KEY_IS_SHOWED_TUTORIAL_BUY_RESPONDS, false));
    }

    /** Records that the buy-responds screen's tutorial was shown. */
    public final void setTutorialBuyRespondsPassed() {
        this.preferences.edit().putBoolean(KEY_IS_SHOWED_TUTORIAL_BUY_RESPONDS, true).apply();
    }
}
