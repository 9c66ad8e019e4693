// Stand-in: the lifecycle library's CloseableCoroutineScope (what viewModelScope is) under the word name
// scopes.CloseableScope; callers use it only as a CoroutineScope, so it is that type.
package scopes

typealias CloseableScope = kotlinx.coroutines.CoroutineScope
