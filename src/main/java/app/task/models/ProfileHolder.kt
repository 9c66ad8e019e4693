/*
 * Holds the profile row's views, resolved by id through BaseViewHolder's bind delegate: the
 * avatar, name, rating and review count, the comment block with its new-comments counter, and the
 * contact section with its phone container and two dividers. ProfileModel sets the visibility of
 * most of these.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import by.dorrinix.core.common.widget.OnlinerTextView
import by.dorrinix.sm.ui.widget.CounterView
import by.dorrinix.sm.ui.widget.RatingBarVectorFix
import epoxy.BaseViewHolder

class ProfileHolder : BaseViewHolder() {
    val profileAvatar: ImageView by bind(R.id.profileAvatar)
    val profileName: TextView by bind(R.id.profileName)
    val profileRating: RatingBarVectorFix by bind(R.id.profileRating)
    val profileReviewCount: TextView by bind(R.id.profileReviewCount)
    val commentBlock: OnlinerTextView by bind(R.id.commentBlock)
    val commentsCount: CounterView by bind(R.id.commentsCount)
    /**
     * Tied to the phone section and shown only when there are phones; divider2 follows
     * showContacts instead.
     */
    val divider: View by bind(R.id.divider)
    val phoneIcon: ImageView by bind(R.id.phoneIcon)
    val phoneContainer: LinearLayout by bind(R.id.phoneContainer)
    val contactInfo: View by bind(R.id.contactInfo)
    val divider2: View by bind(R.id.divider2)
}
