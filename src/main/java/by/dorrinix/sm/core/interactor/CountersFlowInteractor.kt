package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.model.loadMainPages
import by.dorrinix.sm.core.model.ServicesNewDependencies
import flowutil.FlowTransforms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CountersFlowInteractor(val model: ServicesNewDependencies) {
    /**
     * Main-page data passes through the profile error mapper, runs on Dispatchers.Default and is
     * collected through MainPagesMapper (what SwitchingFlow kind 10, the tree's merged collector switch, does).
     */
    suspend fun loadCounters(): Flow<Any?> {
        val source = FlowTransforms.transformFlow(
            loadMainPages(model.servicesApiNew),
            model.authBackend
        )
        return flow { source.flowOn(Dispatchers.Default).collect(MainPagesMapper(this)) }
    }
}
