/*
 * Builds the executor profile screen as a list of rows from one ProfileExecutorData, adding a row
 * only when its part of the data is present and always in the same fixed order.
 * setProfileExecutorData stores the data and the access token and then calls requestModelBuild.
 * buildModels reads them along with the stored listeners and isExpandedExecutorAbout. The listener
 * setters only store a reference, so a listener set after the data reaches the rows only on the
 * next build.
 */
package by.dorrinix.sm.feature.profile.executor.controller

import android.view.View

import app.profile.ProfileExecutorData

import app.profile.status.BecomeExecutorModel
import app.profile.status.CustomerReviewModel
import app.profile.status.CustomerStatusModel
import app.profile.status.PremiumClickListener

import app.ui.executor.ExecutorAboutModel
import app.ui.executor.ExecutorReviewListener
import app.ui.executor.ExecutorReviewModel
import app.ui.executor.ExecutorSectionModel
import app.ui.executor.ExecutorStatusModel
import app.ui.executor.ExecutorSuspendedStatusModel
import app.ui.executor.ExecutorUnpModel

import com.airbnb.epoxy.r_2

import lists.DocumentApi
import lists.DocumentModel
import lists.PhotoListener
import lists.PhotoModel

/**
 * isForeign is nullable, and the checks treat null differently: the suspended and become-executor
 * rows need it to be exactly false, so null hides them, while the customer-review row only needs
 * it not to be true, so null shows it.
 */
class ExecutorProfileController(
    private val isForeign: Boolean?,
) : r_2() {
    /**
     * buildModels reads this without a check, so setProfileExecutorData must run before the first
     * build or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var profileExecutorData: ProfileExecutorData
    /**
     * Kept across rebuilds; nothing in this class sets it back to false, so once the About row is
     * expanded it stays expanded for the life of the controller.
     */
    private var isExpandedExecutorAbout: Boolean = false
    private var accessToken: String? = null

    /**
     * These are passed to rows in buildModels; each stays null until its setter is called, and a
     * null one is handed to the row as it is.
     */
    private var onExecutorReviewListener: ExecutorReviewListener? = null
    private var onCustomerClickListener: View.OnClickListener? = null
    private var onPhotoListener: PhotoListener? = null
    private var onDocumentListener: DocumentApi? = null
    private var onPremiumListener: PremiumClickListener? = null

    override fun buildModels() {
        // An executor status wins; the suspended banner is the fallback only when there is no
        // executor status, no profile status and isForeign is exactly false.
        if (profileExecutorData.executorStatusInfo != null) {
            ExecutorStatusModel().also { model ->
                model.id("executorStatus")
                model.statusInfoExecutor = profileExecutorData.executorStatusInfo
                add(model)
            }
        } else if (profileExecutorData.isSuspended && profileExecutorData.profileStatusInfo == null
            && isForeign == false
        ) {
            ExecutorSuspendedStatusModel().also { model ->
                model.id("executorSuspendedStatus")
                add(model)
            }
        }
        // Checked on its own, so the customer status row can follow either the executor status row
        // or the suspended banner.
        if (profileExecutorData.profileStatusInfo != null) {
            CustomerStatusModel().also { model ->
                model.id("customerStatus")
                model.statusInfoProfile = profileExecutorData.profileStatusInfo
                add(model)
            }
        }
        if (isForeign == false) {
            BecomeExecutorModel().also { model ->
                model.id("becomeExecutor")
                // The first text is picked only for a suspended profile that has no executor
                // status.
                model.text = (
                    if (profileExecutorData.isSuspended && profileExecutorData.executorStatusInfo == null) {
                        2131951718
                    } else {
                        2131951748
                    }
                )
                model.onBecomeClickListener = onPremiumListener
                add(model)
            }
        }
        if (profileExecutorData.rating != null) {
            ExecutorReviewModel().also { model ->
                model.id("executorReview")
                model.executorReview = profileExecutorData.rating
                model.onClickListener = onExecutorReviewListener
                add(model)
            }
        }
        // Unlike the become-executor check above, null passes here: an isForeign of null or false
        // shows customer reviews, and only true hides them.
        if (isForeign != true) {
            if(profileExecutorData.customerStats != null) {
                CustomerReviewModel().also { model ->
                    model.id("customerReview")
                    model.customerReview = profileExecutorData.customerStats
                    model.onClickListener = onCustomerClickListener
                    add(model)
                }
            }
        }
        // Empty lists add no row, here and for executorTags, so these rows never appear empty.
        if (profileExecutorData.workTypes.isNotEmpty()) {
            PhotoModel().also { model ->
                model.id("photo")
                model.photos(profileExecutorData.workTypes)
                model.onPhotoListener(onPhotoListener)
                add(model)
            }
        }
        if (profileExecutorData.contactInfo != null) {
            ExecutorAboutModel().also { model ->
                model.id("executorAbout")
                model.executorAbout = profileExecutorData.contactInfo
                model.expanded = isExpandedExecutorAbout
                // The lambda changes the controller's own flag, not the model, and asks for a
                // rebuild; the new About row is then built with expanded = true.
                model.expandedListener = (
                    View.OnClickListener {
                        isExpandedExecutorAbout = true
                        requestModelBuild()
                    }
                )
                add(model)
            }
        }
        if (profileExecutorData.executorTags.isNotEmpty()) {
            DocumentModel().also { model ->
                model.id("document")
                model.onDocumentListener(onDocumentListener)
                model.documents = profileExecutorData.executorTags
                model.accessToken(accessToken)
                add(model)
            }
        }
        // One section row per category, in list order, using category.id as the row id instead of
        // a fixed string; an empty list adds nothing.
        profileExecutorData.categoriesWithSections.forEach { category ->
            ExecutorSectionModel().also { model ->
                model.id(category.id)
                model.executorCategory = category
                add(model)
            }
        }
        if (profileExecutorData.legalInfo != null) {
            ExecutorUnpModel().also { model ->
                model.id("executorUnp")
                model.executorUnp = profileExecutorData.legalInfo
                add(model)
            }
        }
    }

    fun setProfileExecutorData(
        profileExecutorData: ProfileExecutorData,
        accessToken: String?,
    ) {
        // Both fields are assigned before requestModelBuild so that the build sees the new data
        // and token together.
        this.profileExecutorData = profileExecutorData
        this.accessToken = accessToken
        requestModelBuild()
    }

    fun setOnCustomerReviewsListener(onClickListener: View.OnClickListener) {
        this.onCustomerClickListener = onClickListener
    }

    fun setOnExecutorReviewListener(onExecutorReviewListener: ExecutorReviewListener) {
        this.onExecutorReviewListener = onExecutorReviewListener
    }

    fun setOnPhotoListener(onPhotoListener: PhotoListener) {
        this.onPhotoListener = onPhotoListener
    }

    fun setOnDocumentListener(onDocumentListener: DocumentApi) {
        this.onDocumentListener = onDocumentListener
    }

    fun setOnPremiumListener(onPremiumListener: PremiumClickListener) {
        this.onPremiumListener = onPremiumListener
    }

    companion object {
        /** The About row's click (ClickDispatcher kind 1): About opens for good, shown on the rebuild. */
        @JvmStatic
        fun expandExecutorAbout(controller: ExecutorProfileController, view: View?) {
            controller.isExpandedExecutorAbout = true
            controller.requestModelBuild()
        }
    }
}
