package by.dorrinix.sm.ui.base.presenter;

import moxy.MvpView;

/**
 * Moxy view contract for showing and hiding the burger.
 */
public interface BurgerView extends MvpView {

	// Настройка отображения бургера
	void showBurger();
	void hideBurger();
}
