/*
 * Maps an integer index to one factory body, so that a single function-object class can back many
 * lazy providers. Indexes 0 to 8 cast the receiver to a screen class and fetch that screen's
 * presenter from its component scope. Index 9 builds the photo picker's view model. The remaining
 * branches return the receiver itself, an AuthSessionStore from a dependency scope, an
 * intersection scope or a merged set of values. Every branch casts the receiver without checking,
 * so the receiver's runtime type must match the index.
 */
package by.dorrinix.sm.feature.task_close

import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.feature.task_respond.TaskRespondActivity
import by.dorrinix.sm.feature.task_respond.TaskRespondPresenter
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import by.dorrinix.sm.feature.task_review.TaskReviewPresenter
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortPresenter
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksPresenter
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerViewModel
import by.dorrinix.uploader.feature.uploader.UploaderFragment
import captures.CapturedValues
import container.DependencyScope
import di.ComponentScopes
import scopes.IntersectionScopes
import symbols.SymbolName
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor as j_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.t_2

// Supplies lazily created values; the index selects which one is produced.
class ProvidersDispatcher(@JvmField val index: Int, @JvmField val receiver: Any) : () -> Any? {

    /**
     * Each call runs the branch again; caching comes only from the lazy delegate that wraps this
     * object, such as TaskCloseActivity's SYNCHRONIZED lazy with index 0. A receiver of the wrong
     * type for its index fails with ClassCastException.
     */
    override fun invoke(): Any? {
        when (this.index) {
            0 -> {
                // The presenter is requested by class only, with both extra lookup arguments null;
                // branches 1 to 8 follow the same pattern for their own screen and presenter pair.
                return ComponentScopes.scopeOf(receiver as TaskCloseActivity).get(TaskClosePresenter::class, null, null)
            }
            1 -> {
                return ComponentScopes.scopeOf(receiver as TaskRespondActivity).get(TaskRespondPresenter::class, null, null)
            }
            2 -> {
                return ComponentScopes.scopeOf(receiver as TaskReviewActivity).get(TaskReviewPresenter::class, null, null)
            }
            3 -> {
                return ComponentScopes.scopeOf(receiver as TasksSectionFilterActivity).get(TasksSectionFilterPresenter::class, null, null)
            }
            4 -> {
                return ComponentScopes.scopeOf(receiver as TaskSectionFilterMainFragment).get(TaskSectionFilterMainPresenter::class, null, null)
            }
            5 -> {
                return ComponentScopes.scopeOf(receiver as TaskSectionFilterRegionFragment).get(TaskSectionFilterRegionPresenter::class, null, null)
            }
            6 -> {
                return ComponentScopes.scopeOf(receiver as TaskSectionFilterStatusFragment).get(TaskSectionFilterStatusPresenter::class, null, null)
            }
            7 -> {
                return ComponentScopes.scopeOf(receiver as TaskSectionSortFragment).get(TaskSectionSortPresenter::class, null, null)
            }
            8 -> {
                return ComponentScopes.scopeOf(receiver as UserOfferTasksActivity).get(UserOfferTasksPresenter::class, null, null)
            }
            9 -> {
                val photosPickerActivity = receiver as PhotosPickerActivity
                val viewModelStore = photosPickerActivity.viewModelStore
                val creationExtras = photosPickerActivity.defaultViewModelCreationExtras
                val koinComponent = ComponentScopes.scopeOf(photosPickerActivity)
                // The PhotosPickerViewModel class, the activity's view-model store, its default
                // creation extras and its component scope are passed together to a_2.x, and its
                // result is returned unchanged.
                return android.support.v4.media.session.a_2.x(PhotosPickerViewModel::class, viewModelStore, creationExtras, koinComponent)
            }

            10 -> {
                // The lazy value here is the fragment itself, with no lookup.
                return receiver as UploaderFragment
            }

            11 -> {
                // Here the receiver is already a dependency scope rather than a screen, so the
                // session store is fetched from it directly.
                return (receiver as DependencyScope).get(AuthSessionStore::class, null, null)
            }

            12 -> {
                val o = receiver as CapturedValues
                val str = "Scope for type parameter "
                val sb = StringBuilder()
                sb.append(str)
                sb.append((o.second as SymbolName).asString())
                // The scope name is the prefix followed by the name taken from o.second, so a
                // parameter named T gives "Scope for type parameter T". The bounds come from the
                // upperBounds of o.third.
                return IntersectionScopes.create(sb.toString(), (o.third as j_2).upperBounds)
            }

            13 -> {
                val t = receiver as t_2
                val linkedHashSet = HashSet<Any?>()
                // For every name in the set returned by t.e.i, the results of t.b and t.c for that
                // name are merged into one HashSet. Values returned for several names, or by both
                // calls, therefore appear once, and no iteration order is kept.
                for (name in t.e.i.invoke() as Set<SymbolName?>) {
                    // A null name ends the loop: t_2.h(5) runs, then NullPointerException is
                    // thrown, and nothing is returned.
                    if (name == null) {
                        t_2.h(5)
                        throw NullPointerException()
                    }
                    linkedHashSet.addAll(t.b.invoke(name) as Collection<*>)
                    linkedHashSet.addAll(t.c.invoke(name) as Collection<*>)
                }
                return linkedHashSet
            }

            else -> {
                // Any index outside 0 to 13 treats the receiver as a list and returns it
                // unchanged; a receiver that is not a list fails the cast.
                return receiver as List<*>
            }
        }
    }

}
