package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.searchSections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class RegionSectionsInteractor(
    private val repository: ServicesNewDependencies,
    ) {
    suspend fun loadSections(
        id: String?,
        townId: Long?,
    ): Flow<List<Any>> {
        // flowOn moves only the loading upstream onto IO. SectionsCollector's mapping and the
        // downstream still run in the collector's context. searchSections is called here, once per
        // loadSections call, not once per collect.
        val sections = searchSections(repository.servicesApi, id, townId)
            .flowOn(Dispatchers.IO)
        return object : Flow<List<Any>> {
            override suspend fun collect(collector: FlowCollector<List<Any>>) {
                sections.collect(SectionsCollector(collector))
            }
        }
    }

}
