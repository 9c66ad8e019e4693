package by.dorrinix.sm.feature.search.search_city;

import java.util.List;

import moxy.MvpView;

/**
 * Only showTowns survives view recreation. appendTowns is never replayed.
 */
public interface SearchCityView extends MvpView {

	void showTowns( List towns );

	void showFooterError( Throwable e );

	void showError( Throwable e );

	void showState();

	void appendTowns( List towns );

	void showEmptyState();

	void showContent();

	void showFooter3();
}
