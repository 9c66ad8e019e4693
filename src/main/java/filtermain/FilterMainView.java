package filtermain;

import moxy.MvpView;

/**
 * The main page of a filter: an error, progress, and whether the reset action shows.
 */
public interface FilterMainView extends MvpView {
    void showError(Throwable error);

    void showProgress();

    void setShowDelete(boolean showDelete);

    /** The presenters' name for setShowDelete: the reset action shows while the filter is not the default one. */
    default void setFilterEnabled(boolean enabled) {
        setShowDelete(enabled);
    }
}
