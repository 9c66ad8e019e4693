/*
 * Turns a held list of executor profiles plus an optional footer state into list models:
 * buildModels emits one executor row per profile, keyed by its id, then at most one footer row.
 * setExecutors replaces the profile and list, appendExecutors adds a page and clears the footer,
 * and the footer methods switch between error and progress; each change ends by requesting a
 * rebuild.
 */
package by.dorrinix.sm.feature.executor_list.controller

import by.dorrinix.sm.core.backend.entity.services.executor.ExecutorProfile
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import com.airbnb.epoxy.r_2
import executorlist.ExecutorListener
import executorlist.ExecutorModel
import app.belsaria.epoxy.ErrorOrProgressModel_
import app.belsaria.epoxy.FooterClickListener
import footer.FooterState

class ExecutorListController(
    val listener: FooterClickListener,
    private val executorListener: ExecutorListener
) :
    r_2() {

    init {
        // Models with the same id are filtered out, so two executors that share an id would show
        // as one row.
        setFilterDuplicates(true)
    }

    private var profile: Profile? = null
    private val executors: MutableList<ExecutorProfile> = mutableListOf()

    var errorOrProgress: FooterState? = null

    override fun buildModels() {
        executors.forEach {
            add(
                ExecutorModel()
                    .id(it.id)
                    .executorProfile(it)
                    .profile(profile)
                    .executorListener(executorListener)
            )
        }

        errorOrProgress?.let {
            add(
                ErrorOrProgressModel_()
                    .id("error")
                    .setOnFooterClickListener(listener)
                    .setError(it)
            )
        }
    }

    fun hideFooter() {
        errorOrProgress = null
        requestModelBuild()
    }

    fun setExecutors(executors: List<ExecutorProfile>, profile: Profile?) {
        this.profile = profile
        android.support.v4.media.session.a_2.E(executors, this.executors)
        requestModelBuild()
    }

    fun appendExecutors(executors: List<ExecutorProfile>) {
        // A new page has arrived, so the loading or error footer is dropped.
        errorOrProgress = null
        this.executors.addAll(executors)
        requestModelBuild()
    }

    fun showFooterError(reason: String?) {
        showFooter(true, reason)
    }

    fun showFooterProgress() {
        showFooter(false)
    }

    private fun showFooter(isError: Boolean, reason: String? = null) {
        errorOrProgress = FooterState(isError, reason)
        requestModelBuild()
    }
}
