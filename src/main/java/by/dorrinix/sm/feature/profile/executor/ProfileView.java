/*
 * Screen callbacks for the profile: loaded data with a string, an error, a plain state, or images
 * opened at a position.
 */
package by.dorrinix.sm.feature.profile.executor;

import android.net.Uri;
import app.profile.ProfileExecutorData;

import java.util.ArrayList;

import moxy.MvpView;

public interface ProfileView extends MvpView {
    void showProfile(ProfileExecutorData data, String str);

    void showError(Throwable th);

    void showState();

    void showImages(ArrayList<Uri> arrayList, int i);
}
