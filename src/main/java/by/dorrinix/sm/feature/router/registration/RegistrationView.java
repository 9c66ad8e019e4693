/*
 * Moxy view contract for the registration flow: password reset, continuing with credentials, and
 * finishing the activity.
 */
package by.dorrinix.sm.feature.router.registration;

import moxy.MvpView;

public interface RegistrationView extends MvpView {

	void resetPassword( String login, String password );

	void finishActivity();

	void continueRegistration( String login, String password );
}
