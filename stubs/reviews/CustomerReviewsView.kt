// Stand-in for a minified library name: AndroidX Preference's SummaryProvider (type arguments erased) under the
// invented name reviews.CustomerReviewsView.
package reviews

import androidx.preference.Preference

interface CustomerReviewsView {
    fun provideSummary(p0: Preference): CharSequence?
}
