// Stand-in: Material 3's TopAppBarDefaults under the minified name androidx.compose.material3.K2_2: a the expanded
// height in dp (64); a(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor,
// actionIconContentColor, composer, defaults) topAppBarColors with the colours packed (a set bit keeps that colour's
// default; composables.TopAppBarColorsOf), held in a J2_2.
package androidx.compose.material3;

import androidx.compose.runtime.m_2;

import composables.ScreenPartsKt;

public final class K2_2 {
    private K2_2() {
    }

    public static final float a = 64f;

    public static J2_2 a(long containerColor, long scrolledContainerColor, long navigationIconContentColor,
            long titleContentColor, long actionIconContentColor, m_2 composer, int defaults) {
        return new J2_2(ScreenPartsKt.TopAppBarColorsOf(containerColor, scrolledContainerColor, navigationIconContentColor,
                titleContentColor, actionIconContentColor, defaults, composer.getComposer(), 0));
    }
}
