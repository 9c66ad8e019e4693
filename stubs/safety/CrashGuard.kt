// Stand-in for a minified library name: the Facebook SDK's CrashShieldHandler under the invented name
// safety.CrashGuard (the same guard as guard.CrashGuard, with isCrashing for isBlocked).
package safety

object CrashGuard {
    @JvmStatic
    fun isCrashing(owner: Any): Boolean = guard.CrashGuard.isBlocked(owner)

    @JvmStatic
    fun handle(owner: Any, error: Throwable) = guard.CrashGuard.handle(owner, error)
}
