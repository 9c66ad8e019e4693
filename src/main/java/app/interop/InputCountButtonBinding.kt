/*
 * Binds the count input's views: bind inflates the merge layout straight into the
 * InputCountButton, looks up each child and hands them to the binding, whose root is the button
 * itself. Each bind call inflates again, so a second call on the same button adds duplicate
 * children.
 */
package app.interop

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.BackPressedEditText
import by.dorrinix.sm.ui.widget.InputCountButton

/**
 * The views of layout_input_button_with_text, a merge layout whose parent is the InputCountButton itself.
 */
class InputCountButtonBinding(
    private val root: InputCountButton,
    @JvmField val editText: BackPressedEditText,
    @JvmField val minusButton: ImageView,
    @JvmField val plusButton: ImageView,
    @JvmField val priceText: TextView,
    @JvmField val rootLayout: ConstraintLayout,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View root to the button type, so callers need no cast.
     */
    override fun getRoot(): InputCountButton = root

    companion object {
        /** Inflates the layout into the button and finds its views; a missing view names its id. */
        @JvmStatic
        fun bind(button: InputCountButton): InputCountButtonBinding {
            // Passing the button as parent attaches the merge layout's children directly to it,
            // since a merge layout needs a parent to inflate into.
            LayoutInflater.from(button.context).inflate(R.layout.layout_input_button_with_text, button)
            // T comes from each constructor parameter, so a view of another class fails with a
            // ClassCastException at the call, not with this message.
            fun <T : View> required(id: Int): T = button.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + button.resources.getResourceName(id))
            return InputCountButtonBinding(
                button,
                required(R.id.edit_view),
                required(R.id.minusButton),
                required(R.id.plusButton),
                required(R.id.price_text),
                required(R.id.root_layout),
            )
        }
    }
}
