package seen

import by.dorrinix.sm.core.model.SeenProposalsStore
import java.util.concurrent.Callable

/**
 * Reads the seen proposals store when called: kind 1 (the one the proposals list builds) gives the
 * stored map of task ids to the proposal ids already seen on them.
 */
class SeenProposalsAction(val store: SeenProposalsStore, val kind: Int) : Callable<Any> {
    override fun call(): Any = store.load()
}
