/*
 * Wraps a tutorial page's views for the pager: the root layout, its image and its title.
 */
package app.tutorial2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.interop.TaggedHolder
import pager.Logger2

class TutorialPageViewHolder(
    val binding: TaggedHolder
) : Logger2(binding.primary as ConstraintLayout) {

    /**
     * These casts rely on createPage storing the views in this slot order.
     */
    val image = binding.secondary as ImageView
    val title = binding.tertiary as TextView

}
