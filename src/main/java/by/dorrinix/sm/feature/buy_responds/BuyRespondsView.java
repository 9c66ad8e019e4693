/*
 * Lists the commands BuyRespondsPresenter sends the screen; on first attach it calls initData,
 * handleLastPayment and handleExecutorType, in that order.
 */
package by.dorrinix.sm.feature.buy_responds;

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType;
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount;

import java.util.List;

import app.quanebex.BuyRespondsCategory;
import moxy.MvpView;
import payment.PaymentMethodEntity;
import app.pricing.DiscountModel;

/**
 * Calls arrive through BuyRespondsViewState. showTutorial's strategy drops earlier queued state
 * for views attached later.
 */
public interface BuyRespondsView extends MvpView {

    /**
     * Sent when the payment screen returns RESULT_OK.
     */
    void finishScreen();


    void handleDiscountModel(DiscountModel discountModel, boolean z);


    void handleExecutorType(ExecutorType executorType);


    /**
     * Sent again with the copied source whenever an account balance change arrives.
     */
    void handleLastPayment(PaymentMethodEntity paymentMethodEntity);


    void initData(List<Discount> list, List<BuyRespondsCategory> list2, BuyRespondsCategory buyRespondsCategory);


    void showTutorial();
}
