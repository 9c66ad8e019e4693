/*
 * Sets up a row that shows portfolio photos in a horizontal list with nested scrolling off.
 * bindView creates the PhotosAdapter that PortfolioModel.bind later fills.
 */
package lists

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.PhotosAdapter
import by.dorrinix.sm.R
import holders.BaseViewHolder
import listhelpers.RecyclerAttachment

class PortfolioHolder : BaseViewHolder() {
    val portfolioList: RecyclerView by bindViewById(R.id.portfolio_list_view)

    /**
     * Null before bindView; PortfolioModel.bind uses safe calls, so a bind before then sets no
     * photos and no listener.
     */
    var adapter: PhotosAdapter? = null

    override fun bindView(itemView: View) {
        containerView = itemView
        val context = itemView.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        portfolioList.layoutManager = layoutManager
        RecyclerAttachment(0).attachTo(portfolioList)
        adapter = PhotosAdapter(0)
        portfolioList.adapter = adapter
        portfolioList.isNestedScrollingEnabled = false
    }
}
