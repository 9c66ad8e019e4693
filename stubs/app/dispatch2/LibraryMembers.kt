// Stand-in: the members of served library classes that R8 let DispatchRunnable's posted tasks read under minified
// names, as thin extensions over each class's public API (visible in app.dispatch2 only): MaterialButton.a() (its
// posted re-layout);
// CarouselLayoutManager.s0() re-lays the carousel out after its size changed; SideSheetBehavior's h (its state),
// x(state) (moves it to the state) and i (its drag helper, the behavior's one ViewDragHelper field, found by type);
// TextInputLayout.e (the layout's edit text, re-laid out after the end icon changed); RecyclerView.G(position) (the
// holder at an adapter position).
package app.dispatch2

import android.view.View
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

internal fun CarouselLayoutManager.s0() = requestLayout()

/** MaterialButton's posted update: the button is laid out again (its icon's place follows its text). */
internal fun MaterialButton.a() = requestLayout()

internal val SideSheetBehavior<*>.h: Int
    get() = state

internal fun SideSheetBehavior<*>.x(state: Int) {
    this.state = state
}

internal val SideSheetBehavior<*>.i: ViewDragHelper?
    get() {
        var type: Class<*>? = SideSheetBehavior::class.java
        while (type != null) {
            for (field in type.declaredFields) {
                if (field.type == ViewDragHelper::class.java) {
                    field.isAccessible = true
                    return field.get(this) as ViewDragHelper?
                }
            }
            type = type.superclass
        }
        return null
    }

internal val TextInputLayout.e: View
    get() = editText ?: this

internal fun RecyclerView.G(position: Int): RecyclerView.ViewHolder? = findViewHolderForAdapterPosition(position)
