// Stand-in: Timber's Forest (the static tree every planted tree logs through) under the word-package name logs.Logs.
package logs

import timber.log.Timber

object Logs {
    @JvmField
    val tree: LogTree = LogTree(Timber.Forest)
}
