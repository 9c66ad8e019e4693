// Stand-in: kotlinx.coroutines' base of the shared scheduler dispatchers (Dispatchers.Default's type) under the
// word-package name dispatchers.DispatcherFactory; the minified default dispatcher Ic.e_2 is one.
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

abstract class DispatcherFactory : CoroutineDispatcher()
