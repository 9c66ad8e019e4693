package by.dorrinix.sm.feature.buy_responds_state;

import moxy.MvpView;

public interface BuyRespondsStateView extends MvpView {

    void show3dsView(String url);

    void showRequisitesScreen();

    void showError(Integer code, String error);

    void showWaitMoreTime();

    /**
     * The timer passes cartRepository.position (the packages bought) here. The view state names the same value
     * resultCode.
     */
    void showSuccess(int paymentType);

    void showProgress(int show);

    void closeScreen();

    void openChoosePaymentScreen();
}
