package offer

import com.airbnb.epoxy.EpoxyController
import offer.epoxy.OfferActionModel_
import offer.epoxy.OfferTaskModel_

/** The Kotlin builder the Epoxy processor generates for OfferTaskModel: builds the model and adds it. */
inline fun EpoxyController.offerTaskModel(modelInitializer: OfferTaskModel_.() -> Unit) {
    OfferTaskModel_().apply(modelInitializer).addTo(this)
}

/** The Kotlin builder the Epoxy processor generates for OfferActionModel: builds the model and adds it. */
inline fun EpoxyController.offerActionModel(modelInitializer: OfferActionModel_.() -> Unit) {
    OfferActionModel_().apply(modelInitializer).addTo(this)
}
