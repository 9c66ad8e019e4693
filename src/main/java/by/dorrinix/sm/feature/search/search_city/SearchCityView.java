/*
 * Moxy view contract for town search: full and appended town lists, main screen states, and a
 * footer with its own error state.
 */
package by.dorrinix.sm.feature.search.search_city;

import by.dorrinix.sm.core.backend.entity.geo.Town;

import java.util.List;

import moxy.MvpView;

public interface SearchCityView extends MvpView {

	void showTowns( List<Town> towns );

	void showFooterError( Throwable e );

	void showError( Throwable e );

	void showState();

	void appendTowns( List<Town> towns );

	void showEmptyState();

	void showContent();

	void showFooter();
}
