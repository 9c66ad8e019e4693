package viewholder

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holder of an Epoxy model's views: keeps the bound item view and finds each child view by id on
 * first read.
 */
abstract class BaseViewHolder : EpoxyHolder() {

    lateinit var itemView: View

    var containerView: View
        get() = itemView
        set(value) {
            itemView = value
        }

    val view: View
        get() = itemView

    /** The context of the bound item view. */
    val context: android.content.Context
        get() = itemView.context

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    protected fun <V : View> bindView(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    protected fun <V : View> bindViewById(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    protected fun <V : View> holderView(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    protected fun <V : View> viewBinding(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    protected fun <V : View> create(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    protected fun <V : View> viewById(id: Int): ReadOnlyProperty<BaseViewHolder, V> = LazyView(id)

    companion object {
        /** The view-lookup delegate the R8-merged holders keep as a property (read with getDelegateValue). */
        fun viewById(id: Int): delegate.ViewProvider = delegate.ViewProvider(id)
    }

    private class LazyView<V : View>(private val id: Int) : ReadOnlyProperty<BaseViewHolder, V> {
        private var value: V? = null

        override fun getValue(thisRef: BaseViewHolder, property: KProperty<*>): V {
            value?.let { return it }
            @Suppress("UNCHECKED_CAST")
            val found = thisRef.itemView.findViewById<View>(id) as V?
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            value = found
            return found
        }
    }
}
