// Stand-in for a minified library name: Koin's InstanceFactory (makes or returns a definition's instance) under
// the invented name factories.InstanceProvider.
package factories

import resolution.ResolutionContext

fun interface InstanceProvider {
    fun get(context: ResolutionContext?): Any?
}
