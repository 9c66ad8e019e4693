/*
 * Each EpoxyController extension below creates a fresh model and wraps it in its builder. It runs
 * the caller's block on that builder, then adds the model to the controller. The builders keep no
 * state of their own: every setter writes straight into the wrapped model's field, so the values
 * left by the block are what the model holds when addTo runs. Here the builders wrap the base
 * model classes themselves, with no `_` subclass.
 */
package models

import android.view.View
import app.profile.status.BecomeExecutorModel
import app.profile.status.CustomerAbout
import app.profile.status.CustomerAboutModel
import app.profile.status.CustomerReviewModel
import app.profile.status.CustomerStatusModel
import app.profile.status.PremiumClickListener
import app.support.CustomerReviewsData
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoProfile
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/*
 * What Epoxy's processor makes of the customer profile's models for CustomerProfileController's Kotlin DSL: a builder
 * that sets the model's attributes, and the EpoxyController extension that builds the model and adds it.
 */

/** Base of the builders: the model being built and its id. */
open class CustomerProfileModelBuilder<M : EpoxyModel<*>>(@PublishedApi internal val model: M) {
    /**
     * Epoxy's controller rejects a model added without an id, so each block is expected to call
     * this; the id is also what tells rows apart when the list is diffed.
     */
    fun id(id: CharSequence) {
        model.id(id)
    }
}

class CustomerStatusModelBuilder(model: CustomerStatusModel) : CustomerProfileModelBuilder<CustomerStatusModel>(model) {
    /**
     * Nullable values are stored as given; what the row shows for null is up to the model.
     */
    fun statusInfoProfile(statusInfoProfile: StatusInfoProfile?) { model.statusInfoProfile = statusInfoProfile }
}

class BecomeExecutorModelBuilder(model: BecomeExecutorModel) : CustomerProfileModelBuilder<BecomeExecutorModel>(model) {
    fun text(text: Int) { model.text = text }
    fun onBecomeClickListener(listener: PremiumClickListener?) { model.onBecomeClickListener = listener }
}

class CustomerReviewModelBuilder(model: CustomerReviewModel) : CustomerProfileModelBuilder<CustomerReviewModel>(model) {
    fun customerReview(customerReview: CustomerReviewsData?) { model.customerReview = customerReview }
    fun onClickListener(listener: View.OnClickListener?) { model.onClickListener = listener }
}

class CustomerAboutModelBuilder(model: CustomerAboutModel) : CustomerProfileModelBuilder<CustomerAboutModel>(model) {
    fun customerAbout(customerAbout: CustomerAbout?) { model.customerAbout = customerAbout }
    fun expanded(expanded: Boolean) { model.expanded = expanded }
    /** Read back as a View.OnClickListener when the about text's expand transition ends (TransitionClick). */
    fun expandedListener(listener: View.OnClickListener?) { model.expandedListener = listener }
}

/**
 * The block runs before addTo, so a setter called inside it always lands before the controller
 * holds the model.
 */
inline fun EpoxyController.customerStatus(modelInitializer: CustomerStatusModelBuilder.() -> Unit) {
    CustomerStatusModelBuilder(CustomerStatusModel()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.becomeExecutor(modelInitializer: BecomeExecutorModelBuilder.() -> Unit) {
    BecomeExecutorModelBuilder(BecomeExecutorModel()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.customerReview(modelInitializer: CustomerReviewModelBuilder.() -> Unit) {
    CustomerReviewModelBuilder(CustomerReviewModel()).apply(modelInitializer).model.addTo(this)
}

inline fun EpoxyController.customerAbout(modelInitializer: CustomerAboutModelBuilder.() -> Unit) {
    CustomerAboutModelBuilder(CustomerAboutModel()).apply(modelInitializer).model.addTo(this)
}
