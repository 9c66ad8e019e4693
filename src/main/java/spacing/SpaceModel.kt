package spacing

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel

/**
 * An empty row of a list that only takes up room: heightPx pixels high (or a dimension resource, height, when
 * one is given instead of -1), filled with the color resource backgroundRes (0 leaves it clear). The view is
 * built in code, so the model has no layout.
 */
class SpaceModel : EpoxyModel<View>() {

    /** A dimension resource for the height; -1 means none, heightPx is used. */
    var height = -1
    var heightPx = 0
    var backgroundRes = 0

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = View(parent.context)

    /** A model that builds its view in code needs a view type of its own. */
    override fun getViewType(): Int = SpaceModel::class.java.name.hashCode()

    override fun bind(view: View) {
        val px = if (height != -1) view.resources.getDimensionPixelSize(height) else heightPx
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px)
        if (backgroundRes != 0) view.setBackgroundResource(backgroundRes) else view.background = null
    }

    override fun id(key: CharSequence?): SpaceModel = apply { super.id(key) }

    fun height(height: Int): SpaceModel = apply {
        onMutation()
        this.height = height
    }

    fun heightPx(heightPx: Int): SpaceModel = apply {
        onMutation()
        this.heightPx = heightPx
    }

    fun backgroundRes(backgroundRes: Int): SpaceModel = apply {
        onMutation()
        this.backgroundRes = backgroundRes
    }

    override fun equals(other: Any?): Boolean =
        other is SpaceModel && super.equals(other) && height == other.height && heightPx == other.heightPx &&
            backgroundRes == other.backgroundRes

    override fun hashCode(): Int = ((31 * super.hashCode() + height) * 31 + heightPx) * 31 + backgroundRes
}
