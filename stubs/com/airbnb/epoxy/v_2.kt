// Stand-in for Epoxy's EpoxyModel under its minified name v_2 (holder models): each short member
// hands over to the real EpoxyModelWithHolder member it stands for.
package com.airbnb.epoxy

import android.view.ViewParent

abstract class v_2<T : EpoxyHolder> : EpoxyModelWithHolder<T>() {

    /** id(long) */
    open fun l(id: Long): v_2<T> {
        super.id(id)
        return this
    }

    /** getDefaultLayout() */
    abstract fun i(): Int

    override fun getDefaultLayout(): Int = i()

    /** validateStateHasNotChangedSinceAdded(message, position) */
    fun t(position: Int, message: String) {
        validateStateHasNotChangedSinceAdded(message, position)
    }

    /** addTo(controller) */
    open fun c(controller: EpoxyController) {
        controller.addInternal(this)
    }

    override fun addTo(controller: EpoxyController) {
        c(controller)
    }

    /** addWithDebugValidation(controller) */
    fun d(controller: EpoxyController) {
        addWithDebugValidation(controller)
    }

    /** bind(holder) */
    open fun u(holder: T) {
    }

    /** bind(holder), the EpoxyModel entry */
    open fun e(holder: T) {
        u(holder)
    }

    override fun bind(holder: T) {
        u(holder)
    }

    /** unbind(holder) */
    open fun s(holder: T) {
    }

    override fun unbind(holder: T) {
        s(holder)
    }

    /** createNewHolder(parent) */
    abstract fun v(): T

    override fun createNewHolder(parent: ViewParent): T = v()

    /** onViewAttachedToWindow(holder) */
    open fun q(holder: T) {
    }

    override fun onViewAttachedToWindow(holder: T) {
        q(holder)
    }

    /** onViewDetachedFromWindow(holder) */
    open fun r(holder: T) {
    }

    override fun onViewDetachedFromWindow(holder: T) {
        r(holder)
    }

    /** bind(holder, payloads): the full bind, then this hook */
    open fun w(holder: T) {
    }

    override fun bind(holder: T, payloads: MutableList<Any>) {
        super.bind(holder, payloads)
        w(holder)
    }

    /** bind(holder, previouslyBoundModel): the full bind, then this hook */
    open fun x(holder: T) {
    }

    override fun bind(holder: T, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
        x(holder)
    }
}
