// Stand-in: kotlinx.coroutines' Semaphore under the invented name app.coroutines.sync.PermitPool (a type alias);
// app.coroutines.sync.ComposeLambda kind 1 releases a permit when an acquire is cancelled.
@file:JvmName("PermitPoolAlias")

package app.coroutines.sync

typealias PermitPool = kotlinx.coroutines.sync.Semaphore
