/*
 * Binds an already inflated rules layout. bind casts the root to LinearLayout, which throws a
 * ClassCastException for any other root type, and fetches the checkbox and both text views by id
 * through requiredView.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `layout_rules` (the site rules of a social sign-up), written by hand. */
class LayoutRulesBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val rulesCheckbox: CheckBox,
    @JvmField val rulesOne: TextView,
    @JvmField val rulesTwo: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * There is no inflate, so the caller must inflate the layout before calling bind.
         */
        @JvmStatic
        fun bind(view: View) = LayoutRulesBinding(
            view as LinearLayout, view.requiredView(R.id.rulesCheckbox), view.requiredView(R.id.rulesOne), view.requiredView(R.id.rulesTwo),
        )
    }
}
