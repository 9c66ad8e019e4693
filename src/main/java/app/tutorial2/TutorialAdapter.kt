/*
 * Serves a three-page tutorial pager. createPage inflates a page layout and checks its required
 * child views, then wraps them in a TutorialPageViewHolder. bindPage then picks an image, a title
 * and a background colour by position through showPage.
 */
package app.tutorial2

import app.attachments.ViewPagerAdapter
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.interop.TaggedHolder
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.tutorial.TutorialActivity
import dispatch.Dispatcher
import pager.Logger2
import viewfinder.ChildViewFinder

class TutorialAdapter(
    activity: TutorialActivity
) : ViewPagerAdapter() {

    private val inflater = LayoutInflater.from(activity)


    /**
     * The array holds three entries, which matches the three positions bindPage handles. Any other
     * position throws.
     */
    override fun getPageCount(): Int = Dispatcher.asList(arrayOf(0, 2, 1)).size

    override fun bindPage(holder: Logger2, pageInAdapter: Int) {
        // The cast only holds for holders made by createPage.
        val viewHolder = holder as TutorialPageViewHolder
        when (pageInAdapter) {
            0 ->
                showPage(
                    holder = viewHolder,
                    imageId = R.drawable.bg_tutorial_speaker,
                    textId = R.string.tutorial_title_cut_off,
                    colorId = R.color.purple
                )
            1 ->
                showPage(
                    holder = viewHolder,
                    imageId = R.drawable.bg_tutorial_label,
                    textId = R.string.tutorial_title_ads,
                    colorId = R.color.blue
                )
            2 ->
                showPage(
                    holder = viewHolder,
                    imageId = R.drawable.bg_tutorial_progress,
                    textId = R.string.tutorial_title_analytics,
                    colorId = R.color.green
                )

            else -> throw RuntimeException("Position is not supported.")
        }
    }

    /**
     * colorId is a colour resource, but it is applied as the background resource of the page's
     * root layout.
     */
    private fun showPage(
        holder: TutorialPageViewHolder,
        @DrawableRes imageId: Int,
        @StringRes textId: Int,
        @ColorRes colorId: Int
    ) {
        (holder.binding.primary as ConstraintLayout).setBackgroundResource(colorId)
        holder.image.setImageResource(imageId)
        holder.title.setText(textId)
    }

    override fun createPage(pager: ViewPager): Logger2 {
        val view = inflater.inflate(R.layout.item_tutorial_page, pager, /* attachToRoot= */ false)
        // missingId tracks the view being looked up. When a lookup fails, the exception names that
        // ID. For example, if the frame is found but the image is not, the message names
        // image_tutorial.
        var missingId = R.id.layout_tutorial
        if (ChildViewFinder.findChildViewById<FrameLayout>(view, R.id.layout_tutorial) != null) {
            missingId = R.id.image_tutorial
            val imageView = ChildViewFinder.findChildViewById<ImageView>(view, R.id.image_tutorial)
            if (imageView != null) {
                missingId = R.id.text_tutorial_title
                val titleView = ChildViewFinder.findChildViewById<TextView>(view, R.id.text_tutorial_title)
                if (titleView != null) {
                    // The root view is cast without a check, so a root that is not a
                    // ConstraintLayout throws ClassCastException instead of the missing-view
                    // error.
                    val layout = view as ConstraintLayout
                    return TutorialPageViewHolder(
                        TaggedHolder(layout, imageView, titleView, 0)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
