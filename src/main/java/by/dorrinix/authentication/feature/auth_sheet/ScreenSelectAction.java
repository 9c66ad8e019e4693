package by.dorrinix.authentication.feature.auth_sheet;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lang.UnitValue;

/**
 * By variant: 0 and 1 show the sheet on "Start", 2 hides it on "Login", and any other value hides
 * it on "Register". Made with the variant alone (R8 merged the sheet's navigation options into this class), it is
 * the options of a navigate call within the sheet: the destination is not put twice on top of the back stack.
 */
public final class ScreenSelectAction implements Function0<Unit>, Function1<NavOptionsBuilder, Unit> {
    public final int variant;
    public final MutableState<Boolean> sheetVisible;
    public final MutableState<String> screen;

    public ScreenSelectAction(MutableState<Boolean> mutableState, MutableState<String> mutableState2, int i) {
        this.variant = i;
        this.sheetVisible = mutableState;
        this.screen = mutableState2;
    }

    public ScreenSelectAction(int i) {
        this(null, null, i);
    }

    @Override
    public final Unit invoke(NavOptionsBuilder options) {
        options.setLaunchSingleTop(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Unit invoke() {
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
