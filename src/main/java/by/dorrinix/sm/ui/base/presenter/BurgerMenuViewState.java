/*
 * Moxy view state that passes each show or hide call on to every attached BurgerView and records
 * the call as a command. Each method hands its command to viewCommands.beforeApply, forwards the
 * call to the views, then calls afterApply. Both commands share the tag BURGER_STATE under
 * AddToEndSingleTagStrategy, so a show and a hide replace each other and only the latest is kept
 * for replay.
 */
package by.dorrinix.sm.ui.base.presenter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class BurgerMenuViewState extends MvpViewState<BurgerView> implements BurgerView {

    @Override
    public void showBurger() {
        ShowBurgerCommand showBurgerCommand = new ShowBurgerCommand();
        viewCommands.beforeApply(showBurgerCommand);

        // With no view attached, the method returns after beforeApply, so the command stays
        // recorded for views that attach later and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (BurgerView burgerView : views) {
            burgerView.showBurger();
        }

        viewCommands.afterApply(showBurgerCommand);
    }

    @Override
    public void hideBurger() {
        HideBurgerCommand hideBurgerCommand = new HideBurgerCommand();
        viewCommands.beforeApply(hideBurgerCommand);

        if (hasNotView()) {
            return;
        }

        for (BurgerView burgerView : views) {
            burgerView.hideBurger();
        }

        viewCommands.afterApply(hideBurgerCommand);
    }

    public class ShowBurgerCommand extends ViewCommand<BurgerView> {
        public ShowBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BurgerView view) {
            view.showBurger();
        }
    }

    public class HideBurgerCommand extends ViewCommand<BurgerView> {
        public HideBurgerCommand() {
            super("BURGER_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(BurgerView view) {
            view.hideBurger();
        }
    }

}
