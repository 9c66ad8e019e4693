/*
 * Builds a CustomerReviewsView from the tracer's manifest entity; a missing entity or name gives
 * "NA", and the uuid stays nullable.
 */
package ru.ok.tracer.lite

class BuildInfoLambda(private val tracer: Tracer) : () -> CustomerReviewsView {
    override fun invoke(): CustomerReviewsView {
        val versionName = tracer.versionInfoLazy.value?.versionName() ?: "NA"
        val uuid = tracer.versionInfoLazy.value?.buildUuid()
        return CustomerReviewsView(versionName, uuid)
    }
}
