/*
 * Wraps each P0_2 with thisWith into A.W_2(16, …) and forwards it to forEachDelta.
 */
package androidx.compose.foundation.gestures

class C0_2(
    private val forEachDelta: suspend (A.W_2) -> Unit,
    private val thisWith: S0_2,
) : suspend (P0_2) -> Unit {

    override suspend fun invoke(p0: P0_2) {
        forEachDelta(A.W_2(16, p0, thisWith))
    }
}
