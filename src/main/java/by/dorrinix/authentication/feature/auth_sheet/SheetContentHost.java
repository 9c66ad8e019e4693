/*
 * Draws one action button with the stored visibility flag and click callback: the primary button
 * for variant 0, the secondary button otherwise. The Composer arrives as the first argument.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import functions.Callback0;
import functions.Callback2;
import lang.UnitValue;

public final class SheetContentHost implements Callback2 {
    public final int variant;
    public final boolean visible;
    public final Callback0 onClick;

    public SheetContentHost(boolean z, Callback0 callback0, int i, int i2) {
        this.variant = i2;
        this.visible = z;
        this.onClick = callback0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 picks the primary button; 1 or any other value picks the secondary one.
        switch (this.variant) {
            case 0:
                AuthSheetKt.PrimaryActionButton(this.visible, this.onClick, (Composer) p1, b_2.z(1));
                break;
            default:
                AuthSheetKt.SecondaryActionButton(this.visible, this.onClick, (Composer) p1, b_2.z(1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
