/*
 * Epoxy model for the portfolio row: each bind pushes the current photo list and the click
 * listener into the holder's PhotosAdapter.
 */
package lists

import app.attachments.PhotosAdapterListener as TaskFilterMapper
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.Photo as PhotosApiEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PortfolioModel : EpoxyModelWithHolder<PortfolioHolder>() {
    @EpoxyAttribute(hash = false)
    var sortOrder: TaskFilterMapper? = null

    /**
     * Like sortOrder, this is left out of the model's hash, so a new photo list alone does not
     * make Epoxy see the model as changed; the whole list is handed over again on every bind.
     */
    @EpoxyAttribute(DoNotHash)
    var portfolios: List<PhotosApiEntity> = mutableListOf()

    override fun getDefaultLayout(): Int = R.layout.profile_show_current_item

    override fun bind(viewHolder: PortfolioHolder) {
        val adapter = viewHolder.adapter
        adapter?.setPhotos(portfolios)
        adapter?.run {
            listener = sortOrder
        }
    }
}
