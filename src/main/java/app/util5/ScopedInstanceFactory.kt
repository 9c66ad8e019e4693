/*
 * Keeps one lazily created instance per scope id for a bean definition, guarding creation with the
 * object lock and rejecting contexts whose scope qualifier does not match the definition.
 */
package app.util5

import definition.BeanDefinition
import resolution.ReportEncoderFactory
import scope.Scope
import identity.TypeValue
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.MissingScopeValueException
import java.util.HashMap

class ScopedInstanceFactory(
    beanDefinition: BeanDefinition
) : CustomerReviewsView(beanDefinition) {

    val instances = HashMap<Any?, Any?>()
    val allowInstanceCreation = true

    @Throws(InstanceCreationException::class, MissingScopeValueException::class)
    override fun resolveInstance(instanceContext: ReportEncoderFactory): Any {
        val scope = instanceContext.scope as Scope
        val beanQualifier = this.definition.scopeQualifier
        // A scope whose qualifier differs from the definition's is still accepted when the context
        // qualifier matches it; otherwise IllegalStateException is thrown.
        val result = scope.scopeQualifier == beanQualifier

        if (!result) {
            val isSCopeEquals = (instanceContext.qualifier as TypeValue?) == beanQualifier

            if (!isSCopeEquals) {
                val arguments = ("Wrong Scope qualifier: trying to open instance for " + scope.id + " in " + this.definition).toString()
                throw IllegalStateException(arguments)
            }
        }
        // Check and creation share the object lock, so concurrent callers for one scope id create
        // at most one instance.
        synchronized(this) {
            if (this.instances[(instanceContext.scope as Scope?)?.id] == null && this.allowInstanceCreation) {
                val newInstance = this.createInstance(instanceContext)
                this.instances[(instanceContext.scope as Scope).id] = newInstance
            }
        }

        val scopedInstance = synchronized(this) { this.instances[(instanceContext.scope as Scope).id] }
        // A null entry after the creation step is reported as MissingScopeValueException instead
        // of being returned.
        if (scopedInstance == null) {
            val error = "Factory.get -Scoped instance not found for ${(instanceContext.scope as Scope).id} in ${this.definition}"
            throw MissingScopeValueException(error)
        }

        return scopedInstance
    }
}
