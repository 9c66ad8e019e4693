package domain

import app.state.CategoriesHolder
import app.state.ComplainDataHolder
import app.state.ItemListHolder
import app.state.ItemsHolder
import app.state.SearchParams
import app.state.SelectionState
import org.koin.dsl.module

/**
 * The app's domain definitions: the states the screens share.
 */
object DomainModule {
    @JvmField
    val module = ce.a_2(module {
        single { ComplainDataHolder() }
        // A selection starts with both lists empty and multiselection enabled.
        single {
            SelectionState().apply {
                items = ArrayList<Any?>()
                selected = ArrayList<Any?>()
                enabled = true
            }
        }
        single { CategoriesHolder() }
        // The search starts empty, with an empty filter list.
        single { SearchParams().apply { reset() } }
        single { ItemListHolder() }
        // Each holder starts with its own empty list.
        single { ItemsHolder().apply { items = mutableListOf<Any?>() } }
    })
}
