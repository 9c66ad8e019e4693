/*
 * Moxy view contract for the app review screen; AppReviewViewState records calls on it and replays
 * them to attached views.
 */
package by.dorrinix.sm.feature.appreview;

import moxy.MvpView;

public interface AppReviewView extends MvpView {

    void showSuccessMessage();


    void showEmailField(String str);


    void showSendProgress(boolean inProgress);


    void showError(String str);


    void showErrorGeneral(Integer errorCode);
}
