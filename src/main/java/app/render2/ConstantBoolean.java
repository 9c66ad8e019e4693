/*
 * Read-only holder that exposes a fixed boolean through the runtime value interface and boxes it
 * on each getValue call.
 */
package app.render2;

import androidx.compose.runtime.a1_2;

public final class ConstantBoolean implements a1_2 {
    public final boolean value;

    public ConstantBoolean(boolean z) {
        this.value = z;
    }

    @Override // androidx.compose.runtime.a1_2
    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
