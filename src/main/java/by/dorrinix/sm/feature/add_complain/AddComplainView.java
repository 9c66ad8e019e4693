/*
 * Screen contract a presenter drives to show a list of reason strings, loading, content, an empty
 * state, an error or a snackbar error.
 */
package by.dorrinix.sm.feature.add_complain;

import java.util.List;

import moxy.MvpView;

public interface AddComplainView extends MvpView {

	void showComplainReasons(List<String> reasons);

	void showLoading();

	void showError(Throwable throwable);

	void showContent();

	void showSnackError(Throwable message);

	void showEmpty();
}
