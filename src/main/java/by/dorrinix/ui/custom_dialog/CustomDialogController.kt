/*
 * Holds the ChooseModelBuilder passed to submitModel and asks Epoxy for a model rebuild each time
 * one arrives; the listener and the chosen index are kept as nullable state.
 */
package by.dorrinix.ui.custom_dialog

import com.airbnb.epoxy.EpoxyController

import choice.ChooseItem
import choice.ChooseListener
import choice.ChooseModelBuilder

class CustomDialogController(
  listener: ChooseListener
) : EpoxyController() {
  // ==================== Fields ====================
  private var model: ChooseModelBuilder? = null
  private var listener: ChooseListener? = listener
  private var chooseIndex = -1

  override fun buildModels() {

  }

  fun submitModel(builder: ChooseModelBuilder) {
    // The builder is stored before the rebuild request, so it is already in place when Epoxy later
    // calls buildModels.
    this.model = builder
    requestModelBuild()
  }

  private fun changeChooseItem(editable: ChooseItem) = Unit
}
