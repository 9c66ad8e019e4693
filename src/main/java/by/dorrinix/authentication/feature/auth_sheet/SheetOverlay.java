/*
 * Draws a Facebook button, a social button or a scrim, chosen by variant. It passes the stored
 * visibility flag, the action and the change bits, and takes the Composer from the first argument.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import functions.Callback0;
import functions.Callback2;
import lang.FunctionType;
import lang.UnitValue;
import ui.ScrimKt;

public final class SheetOverlay implements Callback2 {
    public final int variant;
    public final boolean visible;
    /**
     * For variants 0 and 1 this must be a Callback0, and for any other variant a Callback2, or the
     * cast in invoke fails.
     */
    public final FunctionType action;
    /**
     * Bitwise OR with 1 is applied before the value goes to b_2.z, so the lowest bit is always
     * set; for example 6 is passed as 7.
     */
    public final int changed;

    public SheetOverlay(boolean z, FunctionType functionType, int i, int i2) {
        this.variant = i2;
        this.visible = z;
        this.action = functionType;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                AuthSheetKt.FacebookButton(this.visible, (Callback0) this.action, (Composer) p1, b_2.z(this.changed | 1));
                break;
            case 1:
                AuthSheetKt.SocialButton(this.visible, (Callback0) this.action, (Composer) p1, b_2.z(this.changed | 1));
                break;
            default:
                // Every variant other than 0 and 1 lands here.
                ScrimKt.Scrim(this.visible, (Callback2) this.action, (Composer) p1, b_2.z(this.changed | 1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
