package belsaria

import app.belsaria.epoxy.ErrorOrProgressModel_
import com.airbnb.epoxy.EpoxyController

/** The Kotlin builder the Epoxy processor generates for ErrorOrProgressModel: builds the model and adds it. */
inline fun EpoxyController.errorOrProgressModel(modelInitializer: ErrorOrProgressModel_.() -> Unit) {
    ErrorOrProgressModel_().apply(modelInitializer).addTo(this)
}
