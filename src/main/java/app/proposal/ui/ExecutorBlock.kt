/*
 * Renders the executor section of a proposal card in one of two modes, chosen by the constructor.
 * With a PhotosAdapter it shows a portfolio strip inside a group; without one it shows avatar,
 * name, date, rating and review stats. bindViews looks up only the views of the chosen mode, and
 * the other mode's lateinit fields stay unset. render must therefore run after bindViews on the
 * same instance, and it branches on the same adapter check.
 */
package app.proposal.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.PhotosAdapter
import app.avatar.LetterAvatarDrawable
import app.format.DateFormatter
import app.image.transform.CircleCropTransformation
import formatting.ReviewText
import listhelpers.RecyclerAttachment
import by.dorrinix.sm.ui.widget.RatingBarVectorFix
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations

class ExecutorBlock : ProposalBlock {
    private var advertActionHelper: RecyclerAttachment? = null
    private lateinit var avatar: ImageView
    private lateinit var executorName: TextView
    private lateinit var executorRelativeDate: TextView
    private lateinit var executorStat: TextView
    private lateinit var ratingNumber: TextView
    private lateinit var ratingBar: RatingBarVectorFix
    private lateinit var group: Group
    private lateinit var portfolioList: RecyclerView
    private var portfolioAdapter: PhotosAdapter? = null
    private var portfolioManager: LinearLayoutManager? = null

    /**
     * With no arguments, portfolioAdapter stays null, which selects the profile mode.
     */
    constructor() : super()
    constructor(
        portfolioAdapter: PhotosAdapter,
        portfolioManager: LinearLayoutManager,
        advertActionHelper: RecyclerAttachment
    ) {
        this.portfolioAdapter = portfolioAdapter
        this.portfolioManager = portfolioManager
        this.advertActionHelper = advertActionHelper
    }

    override fun bindViews(view: View) {
        if (portfolioAdapter != null) {
            group = view.findViewById(R.id.premium_group)
            portfolioList = view.findViewById(R.id.portfolio_list)
        } else {
            avatar = view.findViewById(R.id.avatar)
            executorName = view.findViewById(R.id.executor_name)
            executorRelativeDate = view.findViewById(R.id.executor_relative_date)
            ratingNumber = view.findViewById(R.id.rating_number)
            ratingBar = view.findViewById(R.id.executor_rating)
            executorStat = view.findViewById(R.id.executor_stat)
        }

    }

    override fun render() {
        // Portfolio mode ends with return, so the profile views, which bindViews never assigned in
        // this mode, are never touched.
        portfolioAdapter?.let { adapter ->
            val executor = dataProposal.proposal.executor
            // The group is shown only when the executor's isPremium is true, yet the list is
            // attached and filled either way.
            group.visibility = if (hasExecutorFlag) View.VISIBLE else View.GONE
            portfolioList.layoutManager = portfolioManager
            portfolioList.adapter = adapter
            portfolioList.isNestedScrollingEnabled = false
            advertActionHelper?.attachTo(portfolioList)
            adapter.setPhotos(executor?.portfolio)
            adapter.listener = object : PhotosAdapter.OnUserClickListener {
            }
            return
        }

        val executor = dataProposal.proposal.executor
        // The letter avatar is built from the executor id, or 0 when there is no executor, and the
        // name's first character.
        val avatarDrw = LetterAvatarDrawable(executor?.id ?: 0L, executor?.name?.getOrNull(0) ?: '\uDC00')

        avatar.load(executor?.photo) {
            transformations(CircleCropTransformation())
            placeholder(avatarDrw)
            // If loading fails, the letter avatar replaces the image, the same drawable shown as
            // placeholder while loading.
            listener(onError = { _, _ -> avatar.setImageDrawable(avatarDrw) })
        }
        executorName.text = executor?.name

        if (executor?.createdAt != null) {
            executorRelativeDate.text = with(DateFormatter) {
                formatRelativeTimeWithSuffix(
                    executorRelativeDate.context, executor.createdAt, R.string.on
                )
            }
        } else {
            // Clearing the text keeps a date from an earlier render from staying on screen.
            executorRelativeDate.text = null
        }

        val rating = executor?.rating
        // An average of 4.5 shows as "4,5"; a missing rating shows "0,0" and an empty bar.
        ratingNumber.text = (rating?.averageRate ?: 0f).toString()
            .replace('.', ',')
        ratingBar.rating = rating?.averageRate ?: 0f
        val votes = rating?.votes
        if (votes != null) {
            // votes is non-null only when both executor and rating are, so executor cannot be null
            // here.
            executorStat.text = ReviewText.format(executorStat.context, votes, executor!!.completedTasks)
        } else {
            executorStat.text = null
        }


    }
}
