/*
 * Back handler that pops the navigation host's back stack while a previous entry exists. At the
 * root it sets started to true and screen to "Start" instead of leaving.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import androidx.compose.runtime.MutableState;

import functions.Callback0;
import lang.UnitValue;
import androidx.navigation.NavHostController;

import java.util.List;

/* Steps back while more than one entry is on the back stack, otherwise shows the start screen. */
public final class ShowStartAction implements Callback0 {
    public final int variant;
    public final NavHostController viewModel;
    public final MutableState<Boolean> started;
    public final MutableState<String> screen;

    public ShowStartAction(NavHostController authViewModel, MutableState<Boolean> mutableState, MutableState<String> mutableState2, int i) {
        this.variant = i;
        this.viewModel = authViewModel;
        this.started = mutableState;
        this.screen = mutableState2;
    }

    @Override
    public final Object invoke() {
        // getPreviousBackStackEntry is null only when a single entry remains, so there the state
        // reset takes the place of navigation.
        if (this.viewModel.getPreviousBackStackEntry() != null) {
            this.viewModel.popBackStack();
            return UnitValue.INSTANCE;
        } else {
            // Both states are written together, so anything reading started and screen sees the
            // start view at once.
            this.started.setValue(Boolean.TRUE);
            this.screen.setValue("Start");
            return UnitValue.INSTANCE;
        }
    }
}
