/*
 * A click listener bound to a NavigationRouterActivity that forwards each click to one of two
 * activity methods, picked by a mode fixed at construction.
 */
package by.dorrinix.sm.feature.router.navigation;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {

	/**
	 * Fixed per instance, so the same class can back two different buttons.
	 */
	public final int                        mode;
	public final NavigationRouterActivity activity;

	public NavigationClickListener( final NavigationRouterActivity activity, final int mode ) {
		this.mode = mode;
		this.activity = activity;
	}

	// Mode 0 handles the incoming link, any other mode opens the browser chooser.
	@Override
	public final void onClick( final View v ) {
		switch ( mode ) {
			case 0:
				activity.handleIncomingLink();
				return;

			default:
				activity.openBrowserChooser();
		}
	}
}
