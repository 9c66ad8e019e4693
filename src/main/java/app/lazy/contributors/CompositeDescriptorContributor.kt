/*
 * Combines every contributor listed in ContributorRegistry behind one DescriptorContributor and
 * holds no state of its own. The four Unit methods pass the same arguments to each contributor,
 * including the caller's result list or buffer, so all contributors append to one shared target.
 * The three list-returning methods build a new list on each call and append each contributor's
 * returned list to it in turn. The registry list is read again on every call.
 */
package app.lazy.contributors

import app.collections.CollectionUtils
import app.collections.ContributorRegistry
import app.names.Name
import app.results.ResultBuffer
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.i_2

/**
 * Each call fans out to every registered contributor in registry order. Every registered
 * contributor must be a DescriptorContributor, or the cast throws ClassCastException.
 */
class CompositeDescriptorContributor : DescriptorContributor {

    override fun collectPackageFragments(
        context: i_2,
        thisDescriptor: f_2,
        result: ArrayList<Any>?
    ) {
        // A null result is passed to each contributor exactly as received.
        for (contributor in ContributorRegistry.contributors) {
            (contributor as DescriptorContributor).collectPackageFragments(context, thisDescriptor, result)
        }
    }

    override fun collectFunctions(
        context: i_2,
        thisDescriptor: f_2,
        name: Name,
        result: ArrayList<Any>?
    ) {
        for (contributor in ContributorRegistry.contributors) {
            (contributor as DescriptorContributor).collectFunctions(context, thisDescriptor, name, result)
        }
    }

    override fun recordLookup(
        context: i_2,
        thisDescriptor: f_2,
        name: Name,
        c: ResultBuffer?
    ) {
        for (contributor in ContributorRegistry.contributors) {
            (contributor as DescriptorContributor).recordLookup(context, thisDescriptor, name, c)
        }
    }

    override fun collectProperties(
        context: i_2,
        thisDescriptor: f_2,
        name: Name,
        result: ArrayList<Any>?
    ) {
        for (contributor in ContributorRegistry.contributors) {
            (contributor as DescriptorContributor).collectProperties(context, thisDescriptor, name, result)
        }
    }

    override fun collectNestedClassifiers(
        context: i_2,
        thisDescriptor: f_2
    ): ArrayList<Any> {
        // A fresh list per call, so an empty registry yields an empty list, not null; contributors
        // returning [a] and [b, c] give [a, b, c].
        val result = ArrayList<Any>()
        for (contributor in ContributorRegistry.contributors) {
            CollectionUtils.addAll(result, (contributor as DescriptorContributor).collectNestedClassifiers(context, thisDescriptor))
        }
        return result
    }

    override fun collectSyntheticFunctions(
        context: i_2,
        thisDescriptor: f_2
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in ContributorRegistry.contributors) {
            CollectionUtils.addAll(result, (contributor as DescriptorContributor).collectSyntheticFunctions(context, thisDescriptor))
        }
        return result
    }

    override fun collectSyntheticProperties(
        context: i_2,
        thisDescriptor: f_2
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in ContributorRegistry.contributors) {
            CollectionUtils.addAll(result, (contributor as DescriptorContributor).collectSyntheticProperties(context, thisDescriptor))
        }
        return result
    }
}
