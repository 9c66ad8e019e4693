// Stand-in for Epoxy's WrappedEpoxyModelClickListener under its minified name T_2: a click
// listener that hands each click to the real wrapper around the model click listener.
package com.airbnb.epoxy

import android.view.View

class T_2<T : EpoxyModel<*>, V>(listener: OnModelClickListener<T, V>) : View.OnClickListener {

    private val wrapped = WrappedEpoxyModelClickListener(listener)

    override fun onClick(v: View) {
        wrapped.onClick(v)
    }

    override fun equals(other: Any?): Boolean = other is T_2<*, *> && wrapped == other.wrapped

    override fun hashCode(): Int = wrapped.hashCode()
}
