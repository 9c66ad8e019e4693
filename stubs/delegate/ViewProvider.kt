// Stand-in for a minified name: the view-lookup property delegate of Epoxy holders (a kotterknife-style lazy
// findViewById) under the invented name delegate.ViewProvider; made by viewholder.BaseViewHolder.viewById(id).
// getDelegateValue(holder, property) is the delegate's getValue: the holder's child view of that id, looked up once.
package delegate

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import viewholder.BaseViewHolder

class ViewProvider(private val id: Int) : ReadOnlyProperty<BaseViewHolder, View> {
    private var view: View? = null

    fun getDelegateValue(holder: BaseViewHolder, property: KProperty<*>): View =
        view ?: (holder.itemView.findViewById<View>(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")).also { view = it }

    override fun getValue(thisRef: BaseViewHolder, property: KProperty<*>): View = getDelegateValue(thisRef, property)
}
