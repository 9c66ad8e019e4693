/*
 * Builds a Module that holds a scoped definition for TaskPresenter, keyed by the TaskActivity type
 * and created through PresenterFactory(12). The module also records that activity key in its
 * scopes.
 */
package app.task.di

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.TaskPresenter
import definition.BeanDefinition
import definition.ScopeKind
import identity.TypeValue
import injection.Module
import modules.PresenterFactory

object TaskPresenterBindings {
	
	val registry: Module = Module()
		.also { module ->
			
			val activityKey = TypeValue(TaskActivity::class)
			
			a_2.z(
				BeanDefinition(
					activityKey,
					TaskPresenter::class,
					null,
					PresenterFactory(12),
					ScopeKind.Scoped,
				),
				module,
			)
			
			// The same activity key used for the definition is added to the module's scopes after
			// the definition is registered.
			module.scopes.add(activityKey)
		}
}
