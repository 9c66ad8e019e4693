package messages

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** The view binding of a list's message block (`list_message_item`): its text and its retry button. */
class MessageItemBinding(private val rootView: View, val messageText: TextView, val retryBtn: Button) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): MessageItemBinding =
            MessageItemBinding(view, view.findViewById<TextView>(R.id.list_message_text)!!, view.findViewById<Button>(R.id.list_message_button)!!)
    }
}
