/*
 * Binds the subscription form of layout activity_create_filter to typed fields. inflate builds the
 * layout, attaches it to parent only when asked, and then binds it. bind requires the root to be a
 * ConstraintLayout and every listed id to be found beneath it; otherwise it throws. getRoot
 * returns that same ConstraintLayout, so callers get the narrower type without a cast.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill

/** View binding of layout `activity_create_filter` (the subscription form), written by hand. */
class ActivityCreateFilterBinding private constructor(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val flatItemToolbarProgress: ProgressBar,
    @JvmField val sectionsContainer: OnlinerInputLayout,
    @JvmField val sectionsInput: TextInputEditTextAutofill,
    @JvmField val regionsContainer: OnlinerInputLayout,
    @JvmField val regionsInput: TextInputEditTextAutofill,
    @JvmField val switchNotifications: SwitchCompat,
    @JvmField val makeFilter: Button,
    @JvmField val foregroundView: View
) : ViewBinding {

    /**
     * This override may return ConstraintLayout because it narrows the View return type of
     * ViewBinding.
     */
    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCreateFilterBinding {
            // Inflating with false returns the layout's own root rather than parent, and bind
            // needs that root as its ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_create_filter, parent, false)
            // When parent is null, nothing is attached even if attachToParent is true, and the
            // view is still bound and returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityCreateFilterBinding {
            // A missing id throws NullPointerException whose message names the id's resource, such
            // as by.dorrinix.sm:id/make_filter.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // A root that is not a ConstraintLayout fails with ClassCastException before any id is
            // looked up.
            return ActivityCreateFilterBinding(
                view as ConstraintLayout,
                required(R.id.toolbar),
                required(R.id.flat_item_toolbar_progress),
                required(R.id.sections_container),
                required(R.id.sections_input),
                required(R.id.regions_container),
                required(R.id.regions_input),
                required(R.id.switch_notifications),
                required(R.id.make_filter),
                required(R.id.foreground_view)
            )
        }
    }
}
