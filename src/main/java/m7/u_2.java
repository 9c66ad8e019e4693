package m7;

import androidx.compose.runtime.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The VK ID button composable under the name R8 gave it: a(enabled, onClick, composer, changed) is m7.VkSignInButton
 * (Java, which calls the composable's compiled form with the composer).
 */
public final class u_2 {
    private u_2() {
    }

    public static void a(boolean enabled, Function1<Object, Unit> onClick, m_2 composer, int changed) {
        VkButtonsKt.VkSignInButton(enabled, onClick, composer.getComposer(), 0);
    }
}
