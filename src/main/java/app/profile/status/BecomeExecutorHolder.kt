package app.profile.status

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** The holder of the become-an-executor row: the row's own view (a text the model fills and makes clickable). */
class BecomeExecutorHolder : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }
}
