package by.dorrinix.sm.feature.search.search_section

/** The section search's view model under the name its Kotlin callers use (the Java class is SearchSectionInteractor). */
typealias SearchSectionViewModel = SearchSectionInteractor
