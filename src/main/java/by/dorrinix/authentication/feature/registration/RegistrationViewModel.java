/*
 * Holds the registration screen's state on top of BaseViewModel: the account interactor, the
 * options list, a UserIdWithToken value that starts as null and an error message that starts as
 * null. Each value lives in a mutable field and in a b0_2 built over that very same object, so
 * whatever is written to mutableState or mutableAuthError is seen through state and authError. The
 * same options list is handed to BaseViewModel and also kept here.
 */
package by.dorrinix.authentication.feature.registration;

import app.certificate.AuthEventFlow;
import app.certificate.AuthLoader;
import app.certificate.AuthStateFlow;
import app.error.ErrorMessage;

import authstate.UserIdWithToken;

import by.dorrinix.authentication.core.interactor.AccountInteractor;
import by.dorrinix.authentication.core.interactor.SocialInteractor;
import by.dorrinix.authentication.feature.base.BaseViewModel;
import by.dorrinix.sm.core.analytics.AnalyticsTracker;

import java.util.List;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;

public final class RegistrationViewModel extends BaseViewModel {
    public boolean enabled;
    public final AccountInteractor interactor;
    public final List<AnalyticsTracker> options;
    public final u0_2<UserIdWithToken> mutableState;
    public final b0_2<UserIdWithToken> state;
    /** An error that ends the sign-in (the screen hands it to AuthManager.showError); none is set yet. */
    public final u0_2<ErrorMessage> mutableAuthError = k.b(null);
    public final b0_2<ErrorMessage> authError = new b0_2<>(mutableAuthError);

    public RegistrationViewModel(AccountInteractor interactor, SocialInteractor backend, AuthStateFlow authState, AuthEventFlow authEvent, AuthLoader authLoader, List options) {
        super(backend, authState, authEvent, authLoader, options);
        this.interactor = interactor;
        // The raw List parameter is stored as a List of AnalyticsTracker; its elements are not
        // checked at this point.
        this.options = options;
        // Null means no user id and token are held yet.
        u0_2<UserIdWithToken> stateFlow = k.b(null);
        this.mutableState = stateFlow;
        this.state = new b0_2<>(stateFlow);
    }
}
