/*
 * Epoxy model for the close-task row; each bind hands the caller's listener to the button.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_close_task)
abstract class CloseTaskModel : EpoxyModelWithHolder<CloseTaskHolder>() {

    /**
     * DoNotHash means a new listener instance alone does not count as a model change. A null
     * listener clears any handler left on a recycled button.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: View.OnClickListener? = null

    override fun bind(holder: CloseTaskHolder) {
        val listener = onClickListener

        holder.closeTask.setOnClickListener(listener)
    }

}
