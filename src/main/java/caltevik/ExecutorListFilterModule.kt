/*
 * Declares an injection module with one definition: ExecutorListFilterMainPresenter, made by
 * PresenterFactory(1) as a Scoped bean under the ExecutorListFilterMainFragment qualifier, which
 * the module also lists among its scopes.
 */
package caltevik

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.di.BeanDefinition
import app.di.ScopeKind
import app.injection.ModuleDefinition
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainFragment
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainPresenter
import definitions.PresenterFactory
import identity.TypeValue

object ExecutorListFilterModule {

    val module: ModuleDefinition

    init {
        val definition = ModuleDefinition()
        // Presenter is scoped to the fragment's scope
        val scopeQualifier = TypeValue(ExecutorListFilterMainFragment::class)
        // The definition carries no name qualifier (null), and a_2.z receives it together with the
        // module being built.
        a_2.z(
            BeanDefinition(
                scopeQualifier,
                ExecutorListFilterMainPresenter::class,
                null,
                PresenterFactory(1),
                ScopeKind.Scoped,
            ),
            definition,
        )
        definition.scopes.add(scopeQualifier)
        // Assigned once, in the object's initializer, after the bean and its scope have been
        // added.
        module = definition
    }
}
