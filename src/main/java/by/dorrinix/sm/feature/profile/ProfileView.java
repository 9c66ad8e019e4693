/*
 * Lists the screen operations a profile presenter can drive: page switching, filter and offer
 * controls, profile data with a filter flag, and error, empty, login and content states.
 * Burger-menu calls are inherited from BurgerView.
 */
package by.dorrinix.sm.feature.profile;

import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.ui.base.presenter.BurgerView;

public interface ProfileView extends BurgerView {

    void changePage(ProfilePage page);

    void setFilterVisible(boolean visible);

    void setOfferVisible(boolean visible);

    void openOfferTask();

    void setFilterDrawable(int drawRes);

    void showProfileData(Profile profile, boolean filterEnabled);

    void showError(Throwable error);

    void showEmptyState();

    void showLogin();

    void showContent();

    void showSnackError(Throwable error);
}
