/*
 * Binds layout layout_review_order. Inflate builds the tree and adds it to the parent only when
 * asked; bind wraps the LinearLayout root with its toolbar and RecyclerView.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `layout_review_order`, written by hand over src/main/res/layout/layout_review_order.xml. */
class LayoutReviewOrderBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutReviewOrderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutReviewOrderBinding {
            // The parent is used only for the root's layout params. With a null parent and
            // attachToParent true, the view is returned but attached nowhere.
            val view = inflater.inflate(R.layout.layout_review_order, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LayoutReviewOrderBinding {
            // Throws NullPointerException naming the resource when either id is missing under the
            // root.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LayoutReviewOrderBinding(
                view as LinearLayout,
                required(R.id.toolbar),
                required(R.id.recycler_view)
            )
        }
    }
}
