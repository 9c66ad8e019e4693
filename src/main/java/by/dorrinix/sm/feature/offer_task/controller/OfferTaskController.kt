/*
 * Renders a list of offer tasks with one selected entry, then one footer slot that shows either an
 * error/progress model or an action model. Callers fill the list through setTasks or appendTasks
 * and switch the footer with showFooterError, showFooterProgress or hideFooter. Each of these
 * changes the list, selectedPosition or errorOrProgress and then requests a rebuild, and
 * buildModels reads that state back. Tapping a task moves the selection, and the action model
 * passes the selected task to onOfferTaskListener.
 */
package by.dorrinix.sm.feature.offer_task.controller

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull

import com.airbnb.epoxy.EpoxyController

import app.belsaria.epoxy.FooterClickListener
import belsaria.errorOrProgressModel

import footer.FooterState

import offer.offerActionModel
import offer.offerTaskModel

import offerlistener.OnOfferTaskListener

internal class OfferTaskController(
    val listener: FooterClickListener,
    val onOfferTaskListener: OnOfferTaskListener,
) : EpoxyController() {

    private val offerTasks: MutableList<TaskFull> = mutableListOf()

    var selectedPosition = 0
        private set
    /**
     * While this is null, the footer slot shows the action model instead of the error/progress
     * model.
     */
    private var errorOrProgress: FooterState? = null
    override fun buildModels() {
        offerTasks.forEachIndexed { index, taskFull ->
            offerTaskModel {
                id(taskFull.id)
                taskFull(taskFull)
                selected(index == selectedPosition)
                // The adapter position equals the task index because every task model is added
                // before the footer model.
                onOfferClickListener { _, _, _, position -> changeSelectedTask(position) }
            }
        }
        errorOrProgress?.let {
            errorOrProgressModel {
                id("error")
                onFooterClickListener(listener)
                setError(it)
            }
        } ?: offerActionModel {
            id("action")
            // hands the currently selected task to the listener
            onOfferTaskListener { offerTasks.getOrNull(selectedPosition)?.let { this@OfferTaskController.onOfferTaskListener.onOfferTask(it) } }
        }
    }

    private fun changeSelectedTask(position: Int) {
        selectedPosition = position
        requestModelBuild()
    }

    /**
     * Error footers carry error=true and an optional reason, while progress footers carry
     * error=false and no reason.
     */
    private fun showFooter(error: Boolean, reason: String? = null) {
        errorOrProgress = FooterState(error, reason)
        requestModelBuild()
    }

    fun appendTasks(offerTasks: List<TaskFull>) {
        // Appending new tasks hides any footer and keeps the current selection.
        errorOrProgress = null
        this.offerTasks.addAll(offerTasks)
        requestModelBuild()
    }

    fun hideFooter() {
        errorOrProgress = null
        requestModelBuild()
    }

    fun setTasks(offerTasks: List<TaskFull>) {
        // Replacing the list moves the selection back to the first task but leaves the footer
        // state as it was.
        selectedPosition = 0
        this.offerTasks.run {
            clear()
            addAll(offerTasks)
        }
        requestModelBuild()
    }

    fun showFooterError(reason: String?) = showFooter(true, reason)

    fun showFooterProgress() = showFooter(false)
}
