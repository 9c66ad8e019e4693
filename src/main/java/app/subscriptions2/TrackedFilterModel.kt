package app.subscriptions2

import android.view.View
import android.widget.PopupMenu
import app.format.RegionSectionFormatter
import app.views.setGone
import app.views.setInvisible
import app.views.setVisible
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxrelay3.c_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class TrackedFilterModel : EpoxyModelWithHolder<TrackedFilterHolder>() {
    @EpoxyAttribute
    lateinit var taskFilter: TaskFilter

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onFilterNotificationListener: FilterNotificationListener? = null

    @EpoxyAttribute
    var enable: Boolean = false

    @EpoxyAttribute
    var allRegions: Boolean = false

    @EpoxyAttribute
    var allSections: Boolean = false

    /**
     * Fed only by switch clicks; every bind subscribes to it again.
     */
    var filterSubject: c_2<Boolean> = c_2()
    private var subscription: Disposable? = null

    override fun onViewDetachedFromWindow(holder: TrackedFilterHolder) {
        // Stops pending debounced switch changes from reaching the listener after the row leaves
        // the window.
        subscription?.dispose()
        filterSubject.subscribe(FilterChangeHandler(this, 2)).dispose()
    }

    override fun bind(holder: TrackedFilterHolder) {
        val context = holder.containerView.context

        holder.filterName.text = RegionSectionFormatter.formatSectionsSummary(context, taskFilter.sections)

        val sb = StringBuilder()
        // allRegions takes precedence over the region list; otherwise the plural is picked by the
        // region count.
        if (!allRegions) {
            sb.append(holder.containerView.context.resources.getQuantityString(R.plurals.places, taskFilter.regions.size, taskFilter.regions.size))
        } else {
            sb.append(holder.containerView.context.resources.getString(R.string.everywhere))
        }
        holder.filterDesc.text = sb.toString()

        // Missing unread data counts as zero, which hides the counter.
        val count = taskFilter.unread?.tasks ?: 0
        if (count > 0) {
            setVisible(holder.filterCounter)
            holder.filterCounter.setCount(taskFilter.unread?.tasks ?: 0)
        } else {
            setGone(holder.filterCounter)
        }

        // Only clicks feed filterSubject, so setting the stored value here emits nothing.
        holder.switchNotifications.isChecked = taskFilter.notificationsEnabled

        if (enable) {
            setVisible(holder.filterOptions)
            setGone(holder.progress)
        } else {
            setInvisible(holder.filterOptions)
            setVisible(holder.progress)
        }

        holder.filterOptions.setOnClickListener { view ->
            onFilterNotificationListener?.also {
                val popupMenu = PopupMenu(view.context, view)
                popupMenu.menuInflater.inflate(R.menu.menu_activity_subscription, popupMenu.menu)
                popupMenu.menu.findItem(R.id.action_follow_unavailable)?.apply {
                    // Shown only when regions or sections are restricted, and never clickable.
                    isVisible = !allRegions || !allSections
                    isEnabled = false
                }
                popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(0, this))
                popupMenu.show()
            }
        }

        holder.containerView.findViewById<View>(R.id.layout_filter).setOnClickListener {
            onFilterNotificationListener?.onFilterClicked(taskFilter)
        }

        holder.switchNotifications.setOnClickListener {
            filterSubject.accept(holder.switchNotifications.isChecked)
        }

        // Drops the subscription from the previous bind so a rebound holder does not notify twice.
        subscription?.dispose()
        // Quick toggles within 500 ms collapse to the last state. A state equal to the previous
        // emission or to taskFilter.notificationsEnabled is dropped, so off, on, off within 500 ms
        // sends nothing.
        subscription = filterSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter(FilterChangeHandler(this, 0))
                .observeOn(mainThread())
                .subscribe(FilterChangeHandler(this, 1))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_saved_filter
    }
}
