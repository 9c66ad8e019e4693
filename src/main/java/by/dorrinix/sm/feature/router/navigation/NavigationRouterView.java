/*
 * Moxy view contract for the link-routing screen: data, error and neutral state display, plus
 * browser and close actions.
 */
package by.dorrinix.sm.feature.router.navigation;

import routing.UrlMethodMapping;

import moxy.MvpView;

public interface NavigationRouterView extends MvpView {

	void showData( UrlMethodMapping data );

	void showError( Throwable error );

	void showState();

	void openUrlInBrowser();

	void closeScreen();
}
