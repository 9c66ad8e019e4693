package offer

import com.airbnb.epoxy.EpoxyController
import offer.epoxy.OfferTaskModel_

/** The Kotlin builder the Epoxy processor generates for OfferTaskModel: builds the model and adds it. */
inline fun EpoxyController.offerTaskModel(modelInitializer: OfferTaskModel_.() -> Unit) {
    OfferTaskModel_().apply(modelInitializer).addTo(this)
}
