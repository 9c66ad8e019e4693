/*
 * Loads one page of executors for a filter. It sends section and region slugs, limit and offset to
 * servicesApi.executors, maps errors through ErrorMapping with authBackend, and returns an
 * Observable.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.model.ServicesNewDependencies
import app.filter2.ExecutorFilter
import io.reactivex.rxjava3.core.Observable
import rxutil.ErrorMapping

class ExecutorSearchInteractor(val model: ServicesNewDependencies) {
    fun loadExecutors(filter: ExecutorFilter, limit: Int, offset: Int): Observable<*> {
        val regions = filter.regions
        // Keeps only section and region slugs in filter order, duplicates included.
        val sections = ArrayList<String?>()
        // An empty filter list yields an empty slug list, not null; for example, sections with
        // slugs a and b give [a, b].
        if (filter.sections.isNotEmpty()) {
            for (section in filter.sections) {
                sections.add(section.slug)
            }
        }
        val b = sections.toList()
        val regionSlugs = ArrayList<String>()
        if (regions.isNotEmpty()) {
            for (region in regions) {
                regionSlugs.add(region.slug)
            }
        }
        val model = this.model
        return ErrorMapping.mapSingleErrors(model.servicesApi.executors(regionSlugs, b, limit, offset), model.authBackend)
            .toObservable()
    }
}
