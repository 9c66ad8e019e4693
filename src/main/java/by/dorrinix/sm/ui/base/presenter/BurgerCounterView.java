package by.dorrinix.sm.ui.base.presenter;

import moxy.MvpView;

/**
 * A view with the menu badge: shown while the counters report unread items, hidden otherwise.
 */
public interface BurgerCounterView extends MvpView {

    void showBadge();

    void hideBadge();
}
