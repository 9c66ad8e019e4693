/*
 * Moxy view contract for the executor list screen. ExecutorListViewState records these calls as
 * commands so they can be replayed to a recreated screen.
 */
package by.dorrinix.sm.feature.executor_list;

import android.net.Uri;

import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.ui.base.presenter.BurgerView;

import java.util.ArrayList;
import java.util.List;

/**
 * BurgerView adds showBurger and hideBurger, which the view state implements under its own shared
 * tag.
 */
public interface ExecutorListView extends BurgerView {
    void showError(Throwable throwable);

    void showState();

    void showFooter();

    void hideFooter();

    void showFooterError(Throwable throwable);

    void appendData(List<ExecutorProfile> executors);

    void showEmptyState();

    void setData(List<ExecutorProfile> executors, Integer count, Profile profile);

    void showImages(ArrayList<Uri> uris, int index);

    void startProfile(boolean allowOrders, long profileId);

    void setLoading(boolean isLoading);

    void changeFab(boolean isShow);

    void showOfferTask(long orderId, ArrayList<Integer> baseCategories);
}
