package by.dorrinix.authentication.feature.auth_sheet;

import androidx.compose.runtime.MutableState;

import functions.Callback0;
import lang.UnitValue;

/**
 * By variant: 0 and 1 show the sheet on "Start", 2 hides it on "Login", and any other value hides
 * it on "Register".
 */
public final class ScreenSelectAction implements Callback0 {
    public final int variant;
    public final MutableState<Boolean> sheetVisible;
    public final MutableState<String> screen;

    public ScreenSelectAction(MutableState<Boolean> mutableState, MutableState<String> mutableState2, int i) {
        this.variant = i;
        this.sheetVisible = mutableState;
        this.screen = mutableState2;
    }

    @Override
    public final Object invoke() {
        // In every branch, visibility is set before the screen name.
        switch (this.variant) {
            case 0:
                AuthSheetKt.setSheetVisible(this.sheetVisible, true);
                this.screen.setValue("Start");
                break;
            case 1:
                AuthSheetKt.setSheetVisible(this.sheetVisible, true);
                this.screen.setValue("Start");
                break;
            case 2:
                AuthSheetKt.setSheetVisible(this.sheetVisible, false);
                this.screen.setValue("Login");
                break;
            default:
                AuthSheetKt.setSheetVisible(this.sheetVisible, false);
                this.screen.setValue("Register");
                break;
        }
        return UnitValue.INSTANCE;
    }
}
