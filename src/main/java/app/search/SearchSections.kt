package app.search

import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.search.search_city.SearchCityPresenter
import by.dorrinix.sm.feature.search.search_section.SearchSectionInteractor
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val SearchSections = module {
    // A new SearchSectionInteractor is built on every request, with constructor arguments resolved
    // by Koin.
    factoryOf(::SearchSectionInteractor)
    // The town search's presenter, one per screen, as modules.PresenterFactory kind 8 builds it.
    scope<SearchCityActivity> {
        scoped { params -> modules.PresenterFactory(8).invoke(this, params) as SearchCityPresenter }
    }
}
