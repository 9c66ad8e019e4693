/*
 * Top-level values are created once, so each lambda keeps one instance across recompositions. The
 * list-item lambdas need a LazyItemScope receiver and can only run as lazy-list item content.
 * Strings and colors are looked up by numeric resource id during composition through stringRes and
 * colorRes.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.colorRes
import sidesheet.captionText
import sidesheet.messageIllustration
import strings.stringRes
import text.TextValue
import typography.ExtraLargeTitleText
import typography.LargeGrayText

// Content lambdas for list items, the snackbar and a button of the main screen.

val extraLargeTitleItem: @Composable LazyItemScope.() -> Unit = {
    ExtraLargeTitleText(text = TextValue(stringRes(2131952166)))
}

val spacer56Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(56.dp))
}

val spacer36Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(36.dp))
}

/**
 * Passes the snackbar data through unchanged and only overrides the action color with a resource
 * color.
 */
val snackbarContent: @Composable (SnackbarData) -> Unit = {
    Snackbar(it, actionColor = colorRes(2131100745))
}

val largeGrayTitleItem: @Composable LazyItemScope.() -> Unit = {
    LargeGrayText(text = TextValue(stringRes(2131952376)))
}

val spacer24Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

val secondLargeGrayTitleItem: @Composable LazyItemScope.() -> Unit = {
    LargeGrayText(text = TextValue(stringRes(2131951939)))
}

/**
 * Same 36 dp gap as spacer36Item, but held as a separate instance.
 */
val secondSpacer36Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(36.dp))
}

val spacer28Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(28.dp))
}

val messageIllustrationItem: @Composable LazyItemScope.() -> Unit = {
    messageIllustration()
}

/**
 * The RowScope receiver means this can only be invoked inside a row-based slot, such as a Material
 * button's content.
 */
val buttonCaptionContent: @Composable RowScope.() -> Unit = {
    captionText(
        text = TextValue(stringRes(2131951850)),
        textColor = colorRes(2131100742)
    )
}

val spacer48Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(48.dp))
}

/**
 * Height follows the bottom navigation-bar inset, so the last items can scroll clear of the system
 * bar; it collapses to zero where there is no such inset.
 */
val navigationBarsSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}

val spacer40Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}

val secondSpacer28Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(28.dp))
}
