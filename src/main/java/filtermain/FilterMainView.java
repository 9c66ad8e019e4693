package filtermain;

import moxy.MvpView;

/**
 * The main page of a filter: an error, progress, and whether the reset action shows.
 */
public interface FilterMainView extends MvpView {
    void showError(Throwable error);

    void showProgress();

    void setShowDelete(boolean showDelete);
}
