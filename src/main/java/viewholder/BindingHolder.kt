package viewholder

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An Epoxy holder whose subclasses set themselves up in [bind] and declare their views with [bindView]; a view is
 * looked up in the bound item view the first time it is read.
 */
abstract class BindingHolder : BaseViewHolder() {

    open fun bind(itemView: View) {
        this.itemView = itemView
    }

    override fun bindView(itemView: View) {
        bind(itemView)
    }

    private class BoundView<V : View>(private val id: Int) : ReadOnlyProperty<BindingHolder, V> {
        private var view: V? = null

        override fun getValue(thisRef: BindingHolder, property: KProperty<*>): V =
            view ?: thisRef.itemView.findViewById<V>(id).also { view = it }
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

    companion object {
        fun <V : View> bindView(id: Int): ReadOnlyProperty<BindingHolder, V> = BoundView(id)
    }
}
