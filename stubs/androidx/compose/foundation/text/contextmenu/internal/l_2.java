// Stand-in: the text context menu's default content (internal to Compose foundation) under the minified name
// androidx.compose.foundation.text.contextmenu.internal.l_2.a: a composable lambda that shows nothing of its own.
package androidx.compose.foundation.text.contextmenu.internal;

public final class l_2 {
    private l_2() {
    }

    public static final R.f_2 a = new R.f_2(0, (kotlin.jvm.functions.Function2<Object, Object, Object>) (composer, changed) -> null, false);
}
