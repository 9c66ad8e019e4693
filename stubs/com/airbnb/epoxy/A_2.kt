// Stand-in for Epoxy's GeneratedModel under its minified name A_2: b is handlePreBind, a is
// handlePostBind (the view holder argument dropped).
package com.airbnb.epoxy

interface A_2<T> : GeneratedModel<T> {

    fun a(position: Int, holder: T)

    fun b(position: Int, holder: T)

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: T, position: Int) {
        b(position, objectToBind)
    }

    override fun handlePostBind(objectToBind: T, position: Int) {
        a(position, objectToBind)
    }
}
