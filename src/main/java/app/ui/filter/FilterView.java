package app.ui.filter;

import moxy.MvpView;

/**
 * A filter screen: progress while the matching count loads, the count, and closing. setLoading
 * and setPage are the same calls under the names the executors filter uses.
 */
public interface FilterView extends MvpView {
    default void closeScreen() {
    }

    default void setProgressVisible(boolean visible) {
    }

    default void showTotalCount(int count) {
    }

    default void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

    default void setPage(int page) {
        showTotalCount(page);
    }
}
