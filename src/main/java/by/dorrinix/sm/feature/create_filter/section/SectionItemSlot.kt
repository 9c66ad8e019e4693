/*
 * Supplies two shared spacer items for lazy lists, picked by an integer kind. Kind 0 reserves the
 * height of the navigation bar inset at the bottom, and any other kind adds a fixed 16dp gap.
 */
package by.dorrinix.sm.feature.create_filter.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer slots used as LazyColumn items: a window inset spacer and a fixed 16dp spacer.
 */
class SectionItemSlot(private val kind: Int) {
    companion object {
        @JvmField val headerItem = SectionItemSlot(0)
        @JvmField val spacerItem = SectionItemSlot(1)
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only 0 is special: every other kind, including the 1 used by spacerItem, falls through
        // to the fixed 16dp spacer.
        when (kind) {
            0 -> Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            else -> Spacer(Modifier.height(16.dp))
        }
    }
}
