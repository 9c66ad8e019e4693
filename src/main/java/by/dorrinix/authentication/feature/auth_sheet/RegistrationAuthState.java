/*
 * View model for the auth sheet that adds nothing to BaseViewModel. It forwards the social
 * interactor, state flow, event flow, loader and list to the base constructor unchanged.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import by.dorrinix.authentication.core.interactor.SocialInteractor;
import by.dorrinix.authentication.feature.base.BaseViewModel;

import app.certificate.AuthLoader;
import app.certificate.AuthEventFlow;
import app.certificate.AuthStateFlow;

import java.util.List;

public final class RegistrationAuthState extends BaseViewModel {
    public RegistrationAuthState(SocialInteractor socialInteractor, AuthStateFlow resourceProvider, AuthEventFlow eventTracker, AuthLoader errorMapper, List list) {
        super(socialInteractor, resourceProvider, eventTracker, errorMapper, list);
    }
}
