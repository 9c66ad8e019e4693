/*
 * Base fragment that gives each fragment a scope and then reads its arguments. onCreate reuses a
 * scope already registered under the fragment's scope id, or creates a new one. It links that
 * scope to the host activity's scope when the activity is a ScopeOwner, and otherwise only logs.
 * The scope property is assigned after that step, so reading it before onCreate throws the
 * uninitialized lateinit error. The argument reader and the analytics tracker used by trackEvent
 * are resolved lazily through FragmentDependencyProvider, and the reader is first touched only
 * after scope is set.
 */
package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.compat.CompatDefaults
import args.ArgumentReader
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.analytics.PageViewJob
import com.facebook.appevents.cloudbridge.c_2
import components.ScopeOwner
import kotlinx.coroutines.x_2
import lifecycle.ScopeDefaults
import logging.Logger2
import org.slf4j.helpers.f_2
import scopecreation.ScopeFactory
import scoperegistry.ScopeRegistry
import scopes.Scope
import widgets.ResourceFlags

open class BaseFragment : Fragment(), ScopeOwner {

    companion object {
        init {
            // Triggers static initialization of these classes
            CompatDefaults.instance
            ResourceFlags.value
        }
    }

    final override lateinit var scope: Scope
        private set

    private val argsReader by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 0))

    fun trackEvent(event: String) {
        val tracker = analytics as AnalyticsTracker2
        x_2.w(tracker, null, PageViewJob(tracker, event, null), 3)
    }

    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = f_2.k(this)
        val scopeId = c_2.t(this)
        val registry = container.registry as ScopeRegistry
        // A null lookup means no scope is registered for this id yet, so a new one is created.
        var fragmentScope = registry.scopes[scopeId] as Scope?
        if (fragmentScope == null) {
            fragmentScope = ScopeFactory.create(this, this, ScopeDefaults.source)
        }
        val scopeContainer = fragmentScope.container

        var parent: ScopeOwner? = null
        // A null activity or one that is not a ScopeOwner leaves parent null, which sends control
        // to the logging branch.
        if (activity is ScopeOwner) {
            parent = activity as ScopeOwner
        }
        val parentScope = parent?.scope

        if (parentScope != null) {
            (scopeContainer.logger as Logger2).log("Link to parent activity scope: '${parentScope.id}'")
            fragmentScope.linkTo(parentScope)
        } else {
            (scopeContainer.logger as Logger2).log("Fragment '$this' can't be linked to parent activity scope. " +
                    "No Parent Activity Scope found.")
        }

        scope = fragmentScope

        (argsReader as ArgumentReader).read(arguments)
    }
}
