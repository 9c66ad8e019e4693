/*
 * Handles clicks on an executor row. Type 0 hands the click to the holder's onOfferClick, which
 * opens a profile screen. Any other type tries to offer a task to the row's executor. That path
 * first rejects the viewer's own profile with a dialog. It then lets an active or unknown viewer
 * offer directly when signed in, or after login when not. Any other viewer status gets a snackbar
 * instead.
 */
package executorlist

import android.view.View
import app.util3.CommonUtils
import by.dorrinix.authentication.AuthNavigator
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import dialogs.ConfirmDialogBuilder

class ExecutorClickListener(val viewHolder: ExecutorViewHolder, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> viewHolder.onOfferClick()
            else -> viewHolder.run {
                val currentProfile = profile
                // A null viewer profile skips this check and goes on to the offer path.
                if (currentProfile != null && currentProfile.id == executorProfile.id) {
                    ConfirmDialogBuilder(itemView.context, 7).apply {
                        title=itemView.context.getString(R.string.task_profile_error_title)
                        message=itemView.context.getString(R.string.task_profile_error_own_profile)
                        listener=null
                    }.build().show()

                } else {
                    // If the viewer profile or any link of the status chain is null, the status
                    // counts as ACTIVE. An anonymous viewer therefore reaches the offer path and
                    // is sent to login.
                    val profileStatus = profile?.statusInfo?.profile?.status ?: ProfileStatus.ACTIVE
                    if (profileStatus == ProfileStatus.ACTIVE) {
                        // With no listener the click does nothing. The cast below throws
                        // ClassCastException unless the listener is an ExecutorListActivity.
                        listener?.let {
                            // The executor is captured now so the login callback offers the task
                            // to this executor, even if the holder has since been rebound to
                            // another row.
                            val executor = executorProfile
                            val activity = it as ExecutorListActivity
                            if (activity.sessionStore.isAuthorized()) {
                                activity.presenter.offerTask(executor)
                            } else {
                                AuthNavigator.login(activity.sessionStore.authManager, activity) {
                                    activity.presenter.offerTask(executor)
                                }
                            }
                        }
                    } else {
                        listener?.let {
                            val act = it as ExecutorListActivity
                            CommonUtils.showSnackbarRes(act, R.string.authentication_alert_error, act.snackbarAnchor, 2)
                        }
                    }
                }
            }
        }
    }
}
