/*
 * A suspend block that calls c() on the given sheet state every time it is invoked.
 */
package by.dorrinix.sm.feature.main_scren

import androidx.compose.material3.I1_2
import kotlinx.coroutines.CoroutineScope

class SheetShowSuspendLambda(private val sheetState: I1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.c()
    }
}
