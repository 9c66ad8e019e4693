// Stand-in: Compose's snapshot MutableState under the minified name androidx.compose.runtime.k0_2 (the interface),
// and k0_2(value, policy) its factory (mutableStateOf with a policy).
package androidx.compose.runtime

typealias k0_2 = MutableState<Any?>

fun k0_2(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
