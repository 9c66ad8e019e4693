/*
 * Top-level suspend helper that forwards to the given SheetState's c() member.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.compose.material3.SheetState

internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.c()
}
