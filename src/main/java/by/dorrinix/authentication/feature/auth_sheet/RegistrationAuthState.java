package by.dorrinix.authentication.feature.auth_sheet;

import by.dorrinix.authentication.core.interactor.SocialInteractor;
import by.dorrinix.authentication.feature.base.BaseViewModel;

import support.ErrorMapper;
import support.EventTracker;
import support.ResourceProvider;

import java.util.List;

/**
 * Adds no state or behavior to BaseViewModel. AuthSheetComposable2 casts to this type for variant
 * 0, so it must remain a BaseViewModel.
 */
public final class RegistrationAuthState extends BaseViewModel {
    public RegistrationAuthState(SocialInteractor socialInteractor, ResourceProvider resourceProvider, EventTracker eventTracker, ErrorMapper errorMapper, List list) {
        super(socialInteractor, resourceProvider, eventTracker, errorMapper, list);
    }
}
