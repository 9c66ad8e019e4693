// Stand-in: Compose's Spacer under the minified name A.d_2: b(composer, modifier) is Spacer(modifier) (Java, which
// calls the composable's compiled form with the composer); also Compose layout helpers R8 merged into this class:
// c(size) fixed window insets of that size on every side, f(modifier) fillMaxSize, h(modifier) imePadding.
package A;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

public final class d_2 {
    private d_2() {
    }

    public static void b(m_2 composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer.getComposer(), 0);
    }

    public static WindowInsets c(int size) {
        return WindowInsetsKt.WindowInsets(size, size, size, size);
    }

    public static Modifier f(Modifier modifier) {
        return SizeKt.fillMaxSize(modifier, 1f);
    }

    public static Modifier h(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }
}
