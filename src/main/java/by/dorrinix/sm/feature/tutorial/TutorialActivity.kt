/*
 * Shows a paged tutorial with back and next controls under the pager. onCreate inflates the
 * layout, checks that every required view exists and stores them in the lateinit fields. It then
 * attaches the click listeners, a window-insets listener, the adapter and the page indicator.
 * updateNavigation sets the controls for a page position: back is hidden on the first page, and
 * next reads as done on the last page.
 */
package by.dorrinix.sm.feature.tutorial

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.base.BaseActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.ui.widget.ViewPager
import by.dorrinix.sm.ui.widget.ViewPagerIndicator
import tutorialpager.TutorialPageChangeListener
import app.tutorial.TutorialPagerClickListener
import app.tutorial2.TutorialAdapter
import views.ViewFinder

class TutorialActivity : BaseActivity() {
    /**
     * These views are assigned only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pages: ViewPager

    lateinit var pagesIndicator: ViewPagerIndicator

    lateinit var backContainer: LinearLayout

    lateinit var nextView: TextView

    lateinit var footerContainer: LinearLayout

    /** The footer (back, page dots, next) under the name the window-insets listener lifts it by. */
    val buttonSkip: LinearLayout get() = footerContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_tutorial, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View {
            val child: View? = ViewFinder.findChildViewById(root, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
        }

        val backContainerView = requireChild(R.id.back_container) as LinearLayout
        // The back label is only checked to exist; nothing keeps a reference to it.
        requireChild(R.id.back_text) as TextView
        val footerContainerView = requireChild(R.id.footer_container) as LinearLayout
        val pagesIndicatorView = requireChild(R.id.viewPagerIndicator) as ViewPagerIndicator
        val nextContainer = requireChild(R.id.next_container) as LinearLayout
        val nextTextView = requireChild(R.id.next) as TextView
        val pagesView = requireChild(R.id.viewPager) as ViewPager
        // The layout's root must be a FrameLayout, or this cast throws.
        setContentView(root as FrameLayout)

        pages = pagesView
        pagesIndicator = pagesIndicatorView
        backContainer = backContainerView
        nextView = nextTextView
        footerContainer = footerContainerView

        backContainer.setOnClickListener(TutorialPagerClickListener(this, 0))
        nextContainer.setOnClickListener(TutorialPagerClickListener(this, 1))

        // The listener is set on the window's content view, so it gets the insets for the whole
        // screen.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(android.R.id.content)!!,
            CreateFilterCallback(
                21,
                this
            )
        )

        pages.apply {
            adapter = TutorialAdapter(this@TutorialActivity)
        }

        // This runs after the adapter is set, so the indicator is bound to a pager that already
        // has its pages.
        pagesIndicator.run {
            setViewPager(pages)
        }

        // The first page's controls are set here directly, before the page-change listener is
        // attached.
        updateNavigation(0)

        pages.addOnPageChangeListener(
            TutorialPageChangeListener(this)
        )
    }

    /**
     * Does nothing while the pager has no adapter. With 4 pages, position 0 hides back and shows
     * the next label, and position 3 shows back and the done label.
     */
    fun updateNavigation(position: Int) {
        val adapter = pages.adapter
        adapter?.apply {

            if (position == 0) {
                backContainer.visibility = View.GONE
            } else {
                backContainer.visibility = View.VISIBLE
            }

            // With zero pages, count - 1 is -1, so no position gets the done label.
            if (position == count - 1) {
                nextView.setText(R.string.tutorial_done)
            } else {
                nextView.setText(R.string.general_next)
            }
        }
    }
}
