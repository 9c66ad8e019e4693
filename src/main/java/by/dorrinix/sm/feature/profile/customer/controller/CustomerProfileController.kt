/*
 * Builds the Epoxy list for the customer profile from the latest ProfileData: a status item, a
 * become-executor item, a review item and an about item, each added only when its data or flag
 * allows. The fragment supplies the data and click listeners. setProfileCustomerData and the about
 * item's expand callback both request a rebuild.
 */
package by.dorrinix.sm.feature.profile.customer.controller

import android.view.View
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyController
import customerprofile.ProfileData
import app.profile.status.PremiumClickListener
import models.becomeExecutor
import models.customerAbout
import models.customerReview
import models.customerStatus

class CustomerProfileController(val isForeign: Boolean?) : EpoxyController() {
    /**
     * lateinit: buildModels reads it, so no build may happen before setProfileCustomerData.
     */
    private lateinit var profileCustomerData: ProfileData
    /**
     * Once the about item is expanded it stays expanded across rebuilds, because nothing sets it
     * back to false.
     */
    private var isExpandedCustomerModel = false

    private var onReviewClickListener: View.OnClickListener? = null
    private var onBecomeClickListener: PremiumClickListener? = null

    override fun buildModels() {
        if (profileCustomerData.statusInfo != null) {
            customerStatus {
                id("customerStatus")
                statusInfoProfile(profileCustomerData.statusInfo)
            }
        }

        // A null isForeign hides this item just like true; only an explicit false shows it.
        if (isForeign == false) {
            becomeExecutor {
                id("becomeExecutor")
                text(R.string.profile_become_executor_title)
                onBecomeClickListener(onBecomeClickListener)
            }
        }

        if (profileCustomerData.review != null) {
            customerReview {
                id("customerReview")
                customerReview(profileCustomerData.review)
                onClickListener(onReviewClickListener)
            }
        }

        if (profileCustomerData.about != null) {
            customerAbout {
                id("customerAbout")
                customerAbout(profileCustomerData.about)

                expanded(isExpandedCustomerModel)
                // Expanding sets the flag and rebuilds, so the about model comes back with
                // expanded(true).
                expandedListener { _ ->
                    this@CustomerProfileController.isExpandedCustomerModel = true
                    this@CustomerProfileController.requestModelBuild()
                }
            }
        }
    }

    fun setCustomerReviewClickListener(onClickListener: View.OnClickListener) {
        this.onReviewClickListener = onClickListener
    }

    fun setBecomeClickListener(onBecomeClickListener: PremiumClickListener) {
        this.onBecomeClickListener = onBecomeClickListener
    }

    fun setProfileCustomerData(profileCustomerData: ProfileData) {
        this.profileCustomerData = profileCustomerData
        requestModelBuild()
    }
}
