package app.search

import by.dorrinix.sm.feature.search.search_section.SearchSectionInteractor
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val SearchSections = module {
    // A new SearchSectionInteractor is built on every request, with constructor arguments resolved
    // by Koin.
    factoryOf(::SearchSectionInteractor)
}
