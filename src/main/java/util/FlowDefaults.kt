package util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** A backend request's flow as the interactors chain it: its request made on the default dispatcher. */
fun <T> Flow<T>.toFlowWithDefault(): Flow<T> = flowOn(Dispatchers.Default)
