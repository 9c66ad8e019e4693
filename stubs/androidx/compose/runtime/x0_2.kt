// Stand-in for a minified library name: Compose runtime's Recomposer.State under androidx.compose.runtime.x0_2 (the same
// constants in the same order).
package androidx.compose.runtime

enum class x0_2 {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}
