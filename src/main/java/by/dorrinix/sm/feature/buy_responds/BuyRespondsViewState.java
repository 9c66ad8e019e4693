/*
 * Records each presenter-to-view call as a Moxy command so it can be replayed to views that attach
 * later. Every method builds a command and lets the command queue store it under its strategy. If
 * views are attached, it then calls the same method on each one and lets the strategy react after
 * execution. With no view attached, the method returns right after storing the command.
 */
package by.dorrinix.sm.feature.buy_responds;

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType;
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount;

import java.util.List;

import app.quanebex.BuyRespondsCategory;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import payment.PaymentMethodEntity;
import app.pricing.DiscountModel;

/**
 * Implements BuyRespondsView so the presenter calls it exactly as it would call a view.
 */
public class BuyRespondsViewState extends MvpViewState<BuyRespondsView> implements BuyRespondsView {

    @Override
    public void handleExecutorType(ExecutorType executorType) {

        // Reached from onFirstViewAttach with the profile's executor type, or INDIVIDUAL.
        HandleExecutorTypeCommand handleExecutorTypeCommand = new HandleExecutorTypeCommand(executorType);
        ViewCommands<BuyRespondsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(handleExecutorTypeCommand);

        // Returning here skips afterApply, so any step the strategy takes after execution waits
        // until a view attaches and the queue replays the command.
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly. The queued command covers views that attach later.
        for (BuyRespondsView view : views) {
            view.handleExecutorType(executorType);
        }
        viewCommands.afterApply(handleExecutorTypeCommand);
    }

    @Override
    public void initData(List<Discount> list, List<BuyRespondsCategory> list2, BuyRespondsCategory buyRespondsCategory) {

        // The command keeps the same list references it forwards, so later changes to those lists
        // show up on replay.
        InitDataCommand initDataCommand = new InitDataCommand(list, list2, buyRespondsCategory);
        ViewCommands<BuyRespondsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(initDataCommand);

        if (hasNotView()) {
            return;
        }
        for (BuyRespondsView view : views) {
            view.initData(list, list2, buyRespondsCategory);
        }
        viewCommands.afterApply(initDataCommand);
    }

    @Override
    public void handleLastPayment(PaymentMethodEntity paymentMethodEntity) {

        // Called on first attach and again whenever a balance event updates an account source.
        HandleLastPaymentCommand handleLastPaymentCommand = new HandleLastPaymentCommand(paymentMethodEntity);
        ViewCommands<BuyRespondsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(handleLastPaymentCommand);

        if (hasNotView()) {
            return;
        }
        for (BuyRespondsView view : views) {
            view.handleLastPayment(paymentMethodEntity);
        }
        viewCommands.afterApply(handleLastPaymentCommand);
    }

    @Override
    public void handleDiscountModel(DiscountModel discountModel, boolean z) {

        // z is forwarded unchanged and stored in the command as enabled.
        HandleDiscountModelCommand handleDiscountModelCommand = new HandleDiscountModelCommand(discountModel, z);
        ViewCommands<BuyRespondsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(handleDiscountModelCommand);

        if (hasNotView()) {
            return;
        }
        for (BuyRespondsView view : views) {
            view.handleDiscountModel(discountModel, z);
        }
        viewCommands.afterApply(handleDiscountModelCommand);
    }

    @Override
    public void finishScreen() {

        // Reached after a successful payment result.
        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        ViewCommands<BuyRespondsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(finishScreenCommand);

        if (hasNotView()) {
            return;
        }
        for (BuyRespondsView view : views) {
            view.finishScreen();
        }
        viewCommands.afterApply(finishScreenCommand);
    }

    @Override
    public void showTutorial() {

        // Reached when the first-payment check succeeds with a false body.
        ShowTutorialCommand showTutorialCommand = new ShowTutorialCommand();
        ViewCommands<BuyRespondsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showTutorialCommand);

        if (hasNotView()) {
            return;
        }
        for (BuyRespondsView view : views) {
            view.showTutorial();
        }
        viewCommands.afterApply(showTutorialCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind, at the end of the queue,
     * so a re-attached view gets the last payment method and not every earlier one.
     */
    public class HandleLastPaymentCommand extends ViewCommand<BuyRespondsView> {
        public final PaymentMethodEntity payment;

        public HandleLastPaymentCommand(PaymentMethodEntity paymentMethodEntity) {
            super("handleLastPayment", AddToEndSingleStrategy.class);
            this.payment = paymentMethodEntity;
        }

        @Override
        public void apply(BuyRespondsView buyRespondsView) {
            buyRespondsView.handleLastPayment(this.payment);
        }
    }

    /**
     * Only the latest executor type is kept for replay.
     */
    public class HandleExecutorTypeCommand extends ViewCommand<BuyRespondsView> {
        public final ExecutorType executorType;

        public HandleExecutorTypeCommand(ExecutorType executorType) {
            super("handleExecutorType", AddToEndSingleStrategy.class);
            this.executorType = executorType;
        }

        @Override
        public void apply(BuyRespondsView buyRespondsView) {
            buyRespondsView.handleExecutorType(this.executorType);
        }
    }

    /**
     * Holds the discounts, the category list and the selected category. A later initData replaces
     * this command in the queue.
     */
    public class InitDataCommand extends ViewCommand<BuyRespondsView> {
        public final List<Discount> discounts;
        public final List<BuyRespondsCategory> extras;
        public final BuyRespondsCategory extra;

        public InitDataCommand(List<Discount> list, List<BuyRespondsCategory> list2, BuyRespondsCategory buyRespondsCategory) {
            super("initData", AddToEndSingleStrategy.class);
            this.discounts = list;
            this.extras = list2;
            this.extra = buyRespondsCategory;
        }

        @Override
        public void apply(BuyRespondsView buyRespondsView) {
            buyRespondsView.initData(this.discounts, this.extras, this.extra);
        }
    }

    /**
     * Stores the flag alongside the discount model, so a replay restores both together.
     */
    public class HandleDiscountModelCommand extends ViewCommand<BuyRespondsView> {
        public final DiscountModel discountModel;
        public final boolean enabled;

        public HandleDiscountModelCommand(DiscountModel discountModel, boolean z) {
            super("handleDiscountModel", AddToEndSingleStrategy.class);
            this.discountModel = discountModel;
            this.enabled = z;
        }

        @Override
        public void apply(BuyRespondsView buyRespondsView) {
            buyRespondsView.handleDiscountModel(this.discountModel, this.enabled);
        }
    }

    /**
     * OneExecutionStateStrategy drops the command once a view has run it, so finishing happens
     * once and is not replayed. Issued with no view attached, it waits in the queue until a view
     * attaches.
     */
    public class FinishScreenCommand extends ViewCommand<BuyRespondsView> {
        public FinishScreenCommand() {
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyRespondsView buyRespondsView) {
            buyRespondsView.finishScreen();
        }
    }

    /**
     * SingleStateStrategy clears the whole queue and keeps only this command, so a view attached
     * after the tutorial call is replayed the tutorial and none of the commands queued before it.
     */
    public class ShowTutorialCommand extends ViewCommand<BuyRespondsView> {
        public ShowTutorialCommand() {
            super("showTutorial", SingleStateStrategy.class);
        }

        @Override
        public void apply(BuyRespondsView buyRespondsView) {
            buyRespondsView.showTutorial();
        }
    }
}
