/*
 * Shows a complaint form as an Epoxy list: a header, one row per reason and a final field for
 * typed text with a send action. Reasons come in through setComplains, and selection changes come
 * from row clicks, complainPosition or the companion's onItemClick. Each of these stores the new
 * state and calls requestModelBuild, and buildModels redraws the list from complains,
 * selectedPosition, complainText and complainEnable. Typed text reported through
 * onComplainTextChanged is only stored, so it shows up at the next rebuild.
 */
package by.dorrinix.sm.feature.add_complain.controller

import android.content.Context
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.task_close.DispatchingAdapter
import com.airbnb.epoxy.EpoxyController
import app.complain.ComplainExplainModel_
import app.complain.ComplainHeaderModel_
import app.complain.ComplainModel_
import complain.ComplainTextChangeListener
import complain.OnComplainSendListener

class AddComplainController(val context: Context) : EpoxyController(), ComplainTextChangeListener {

    val complains = mutableListOf<String>()
    private var complainTextField: String? = null
    /**
     * Holds an adapter position, and the header takes position 0. Reason i therefore sits at
     * position i + 1, and the starting value 1 selects the first reason.
     */
    var selectedPosition = 1
    /**
     * True only while the last reason is selected. buildModels passes it to the explain field.
     */
    var complainEnable = false
    lateinit var onComplainSendListener: OnComplainSendListener

    /**
     * Values of 1 or less are ignored, so this setter cannot move the selection back to the first
     * reason. The getter just returns selectedPosition.
     */
    var complainPosition: Int
        set(value) {
            if (value > 1) {
                changeComplain(value)
            }
        }
        get() = selectedPosition


    /**
     * Null or empty values leave the stored text unchanged and trigger no rebuild.
     */
    var complainText: String?
        set(value) {
            if (!value.isNullOrEmpty()) {
                complainTextField = value
                requestModelBuild()
            }
        }
        get() = complainTextField

    fun setComplains(complains: List<String>) {
        this.complains.clear()
        this.complains.addAll(complains)
        requestModelBuild()
    }

    private fun changeComplain(position: Int) {
        selectedPosition = position
        // With 4 reasons, the last one (i = 3) sits at position 4, and 4 == size turns the field
        // on. Any other row turns it off.
        complainEnable = position == complains.size
        requestModelBuild()
    }

    fun setOnComplainListener(onComplainSendListener: OnComplainSendListener) {
        this.onComplainSendListener = onComplainSendListener
    }

    override fun buildModels() {
        ComplainHeaderModel_().run {
            id("header")
            header(context.getString(R.string.add_complain_report))
            add(this)
        }
        for (i in 0 until complains.size) {
            ComplainModel_().run {
                id(complains[i].hashCode())
                entity(complains[i])
                // Converts the adapter position back to a list index. For example,
                // selectedPosition 3 marks i = 2.
                isSelected(i == selectedPosition - 1)
                clickListener { _, _, _, position ->
                    changeComplain(position)
                }
                add(this)
            }
        }
        ComplainExplainModel_().run {
            id("complainExplain")
            // Send goes through the complaint's dispatcher: the typed text for "other", else the reason chosen.
            onComplainSendListener { DispatchingAdapter(0, this@AddComplainController).sendComplain(it) }
            onComplainTextChangeListener(this@AddComplainController)
            complain(this@AddComplainController.complainText)
            complainEnable(this@AddComplainController.complainEnable)
            add(this)
        }
    }

    override fun onComplainTextChanged(complain: String) {
        complainTextField = complain
    }

    companion object {
        /** A reason row's click (CreateFilterCallback kind 20): selects the reason at the adapter position. */
        @JvmStatic
        fun onItemClick(controller: AddComplainController, model: app.complain.ComplainModel, holder: offer.epoxy.ComplainHolder, view: android.view.View?, position: Int) =
            controller.changeComplain(position)
    }
}
