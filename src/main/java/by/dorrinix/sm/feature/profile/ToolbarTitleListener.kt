/*
 * Shows the collapsing toolbar title only while the app bar is fully collapsed, for
 * ProfileActivity or RequisitesActivity depending on the flag. Both branches follow the same steps
 * and keep their progress in the host activity's appBarRange and toolbarTitleShown fields.
 */
package by.dorrinix.sm.feature.profile

import by.dorrinix.sm.R
import by.dorrinix.sm.feature.requisites.RequisitesActivity

import com.google.android.material.appbar.AppBarLayout

import app.ui.base.BaseMoxyActivity

class ToolbarTitleListener(
    private val activity: BaseMoxyActivity,
    private val flag: Int
) : AppBarLayout.OnOffsetChangedListener {

    // flag 0 serves ProfileActivity, any other value RequisitesActivity
    override fun onOffsetChanged(layout: AppBarLayout, state: Int) {
        when (flag) {
            0 -> {
                (activity as ProfileActivity).run {

                    // -1 marks the scroll range as not yet measured, so the first callback blanks
                    // the title and caches totalScrollRange.
                    if (appBarRange == -1) {
                        // A single space blanks the title here, while the requisites branch uses
                        // an empty string.
                        collapsingToolbar.title = " "
                        appBarRange = layout.totalScrollRange
                    }
                    // The offset is zero when expanded and minus the scroll range when collapsed,
                    // so with a range of 300, offset -300 shows the title and -120 hides it.
                    if (appBarRange + state == 0) {
                        // Falls back to the string resource when no profile or name is loaded.
                        collapsingToolbar.title = profile?.name ?: getString(R.string.toolbar_title_profile)
                        toolbarTitleShown = true
                    } else if (toolbarTitleShown) {
                        collapsingToolbar.title = " "
                        toolbarTitleShown = false
                    }
                }
            }
            else -> {
                (activity as RequisitesActivity).run {
                    if (appBarRange == -1) {
                        collapsingToolbar.title = ""
                        appBarRange = layout.totalScrollRange
                    }
                    if (appBarRange + state == 0) {
                        collapsingToolbar.title = getString(R.string.requisites_title)
                        toolbarTitleShown = true
                    } else if (toolbarTitleShown) {
                        collapsingToolbar.title = ""
                        toolbarTitleShown = false
                    }
                }
            }
        }
    }
}
