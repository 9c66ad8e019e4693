/*
 * Collects several unrelated callbacks in one class, and only `kind` is shared between them. It
 * logs settings-fetch failures. It merges a profile result and a reviews result into a single
 * `ProfileWithReviews` result. After a report is enqueued it deletes the report file, and it turns
 * a `CrashReport` into UTF-8 JSON bytes. `notifyListener` and `create` pick their branch from
 * `kind`. The other methods ignore it.
 */
package app.crashlytics

import android.util.Log
import android.view.View
import app.common.CrashReport
import app.components.ErrorCallback
import app.components.InstanceFactory
import app.container.DependencyContainer
import app.encoding.ReportEncoders
import app.functions.ResultCombiner
import app.links.LinkClickListener
import app.logging.Logger
import app.reports.QueuedReport
import app.reviews.ProfileWithReviews
import app.settings.SettingsController
import app.tasks.FailureListener
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.transition.ListenerNotification
import app.transition.SceneTransition
import app.transition.SceneTransitionListener
import app.transport.PayloadTransformer
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import com.google.firebase.datatransport.TransportRegistrar
import java.nio.charset.Charset

// `kind` selects the behaviour of the callbacks that depend on it.
class CrashReportHandler :
        FailureListener, ResultCombiner, TaskContinuation, LinkClickListener, ErrorCallback,
        ListenerNotification, InstanceFactory, PayloadTransformer {

    /**
     * Fixed at construction. `notifyListener` maps 14 to 17 to start, cancel, resume and pause,
     * and any other value to end. `create` maps 22 to `TransportRegistrar.c`, 23 to
     * `TransportRegistrar.b` and any other value to `TransportRegistrar.a`.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {

        this.kind = kind
    }

    constructor(controller: SettingsController) {
        // Value 2 takes the default branch in both switches: `notifyListener` calls
        // `onTransitionEnd` and `create` calls `TransportRegistrar.a`.
        this.kind = 2
    }

    override fun onFailure(e: Exception) { Log.e("FirebaseCrashlytics", "Error fetching settings.", e) }

    // Combines profile and reviews results: loading wins, then the first error, else both bodies.
    override fun apply(t: Any?, u: Any?): Any {
        // Both inputs must be `NetworkResult` instances; any other type throws
        // `ClassCastException` at these casts.
        val profileResult = t as NetworkResult<*>
        val reviewsResult = u as NetworkResult<*>
        // A `NetworkException2` on either side outranks an error on the other: a profile error
        // with a `NetworkException2` reviews result still returns `NetworkException2`, and the
        // error is dropped.
        if (profileResult !is NetworkException2<*> && reviewsResult !is NetworkException2<*>) {
            // The profile is checked first, so when both sides are `ErrorResult` only the
            // profile's error is carried forward.
            if (profileResult is ErrorResult<*>) {
                return ErrorResult(profileResult.error, ProfileWithReviews::class.java)
            }
            if (reviewsResult is ErrorResult<*>) {
                return ErrorResult(reviewsResult.error, ProfileWithReviews::class.java)
            }
            val type = ProfileWithReviews::class.java
            // Any result that is neither `NetworkException2` nor `ErrorResult` is taken to be
            // `NetworkSuccess`, so another subtype would fail this cast.
            val combined = ProfileWithReviews(
                    (profileResult as NetworkSuccess<*>).body as Profile,
                    (reviewsResult as NetworkSuccess<*>).body as ReviewsList
            )
            return NetworkSuccess(type, combined)
        }
        return NetworkException2(ProfileWithReviews::class.java)
    }

    override fun onLinkClicked(view: View, link: String) { }

    override fun onError(e: Exception) {  }

    override fun notifyListener(listener: SceneTransitionListener, transition: SceneTransition, reversed: Boolean) {
        when (kind) {
            14 -> listener.onTransitionStart(transition)
            15 -> listener.onTransitionCancel(transition)
            16 -> listener.onTransitionResume(transition)
            17 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionEnd(transition)
        }
    }

    // Deletes the report file once it has been enqueued; returns whether enqueueing succeeded.
    override fun then(task: PendingTask<*>): Any {
        val enqueued: Boolean
        // On failure the task's exception is logged, the method returns false and the report file
        // is not touched.
        if (task.isSuccessful()) {
            val report = task.getResult() as QueuedReport
            val message = "Crashlytics report successfully enqueued to DataTransport: " + report.reportId
            val logger = Logger.shared
            logger.debug(message)
            val file = report.file
            val deleted = file.delete()
            // Enqueueing counts as a success even when the delete fails; a leftover file only
            // produces a warning.
            enqueued = true
            if (deleted) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
            enqueued = false
        }
        return enqueued
    }

    override fun create(container: DependencyContainer): Any {
        return when (kind) {
            22 -> TransportRegistrar.c(container)
            23 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    override fun apply(t: Any?): Any {
        val report = t as CrashReport
        // The JSON string from the shared encoder is encoded as UTF-8 before it is returned as a
        // byte array.
        return ReportEncoders.encoder.toJson(report).toByteArray(Charset.forName("UTF-8"))
    }

}
