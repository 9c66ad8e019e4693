/*
 * Holds the views of one executor row, each looked up by id through bindView delegates.
 * ExecutorModel writes executorProfile, listener and profile on every bind, and the click code
 * reads them. bindView runs once per holder: it sets up a horizontal portfolio list with its own
 * PhotosAdapter, and photo taps open a gallery through the listener. onOfferClick picks between
 * two startProfile calls depending on the presenter's forced-foreign flag and whether the executor
 * is the signed-in profile.
 */
package executorlist

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.PhotosAdapter
import app.attachments.PhotosAdapterListener
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import by.dorrinix.sm.ui.widget.RatingBarVectorFix
import listhelpers.RecyclerAttachment
import viewholder.BaseViewHolder

class ExecutorViewHolder : BaseViewHolder() {
    /**
     * Set by ExecutorModel.bindModel, so reading it, or isPremium, before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var executorProfile: ExecutorProfile
    var listener: ExecutorListener? = null
    var profile: Profile? = null

    /**
     * A null isPremium counts as not premium.
     */
    val isPremium get() = executorProfile.isPremium == true

    val avatar: ImageView by bindView(R.id.avatar)
    val executorName: TextView by bindView(R.id.executor_name)
    val sections: TextView by bindView(R.id.sections)
    val ratingNumber: TextView by bindView(R.id.rating_number)
    val ratingBar: RatingBarVectorFix by bindView(R.id.rating_bar)
    val executorStat: TextView by bindView(R.id.executor_stat)
    val pin: ImageView by bindView(R.id.pin)
    val portfolioList: RecyclerView by bindView(R.id.portfolio_list)
    val offerTask: Button by bindView(R.id.offer_task)
    val divider2: View by bindView(R.id.divider2)
    val premiumForeground: View by bindView(R.id.premium_foreground)
    val crown: View by bindView(R.id.crown)
    val profileClickContainer: View by bindView(R.id.profile_click_container)
    var adapter: PhotosAdapter? = null
    fun onOfferClick() {
        // Without a listener the click is ignored. The cast requires the listener to be an
        // ExecutorListActivity.
        val listener = this.listener ?: return
        val executorProfile = executorProfile
        val presenter = (listener as ExecutorListActivity).presenter
        val executorId = executorProfile.id
        // Only true forces the first branch. Null or false go on to the own-profile comparison.
        if (presenter.forceForeignProfile == true) {
            presenter.viewState.startProfile(true, executorId)
            return
        }
        val currentProfile = presenter.profileStore.getProfile()
        // false is passed only when the signed-in profile has the executor's id. With no signed-in
        // profile the call falls through to true.
        if (currentProfile != null && currentProfile.id == executorId) {
            presenter.viewState.startProfile(false, executorId)
            return
        }
        presenter.viewState.startProfile(true, executorId)
    }

    override fun bindView(view: View) {
        super.bindView(view)
        portfolioList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        RecyclerAttachment(0).attachTo(portfolioList)
        adapter = PhotosAdapter()
        portfolioList.adapter = adapter
        // With nested scrolling off, the horizontal strip does not pass nested scroll events to
        // the enclosing list.
        portfolioList.isNestedScrollingEnabled = false
        adapter?.let { it.listener = object : PhotosAdapterListener {
            override fun onItemClick(position: Int, itemView: View) {
                listener?.run {
                    // The adapter is non-null here because it is assigned before this listener is
                    // attached. The photos are read at tap time, so they reflect the last
                    // setPhotos.
                    val photoList = adapter!!.photos
                    startGallery(position, itemView, photoList)
                }
            }
        } }
    }
}
