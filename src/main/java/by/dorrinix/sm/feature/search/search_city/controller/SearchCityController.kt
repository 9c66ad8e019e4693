/*
 * Builds an Epoxy list with one model per town, followed by an optional footer that shows an error
 * or a progress state. The controller holds the towns and the footer state itself, and each method
 * that changes them calls requestModelBuild so that buildModels runs again.
 */
package by.dorrinix.sm.feature.search.search_city.controller

import android.support.v4.media.session.a_2
import by.dorrinix.sm.core.backend.entity.geo.Town
import app.city.CityClickListener
import app.city.CityModel
import com.airbnb.epoxy.EpoxyController
import app.belsaria.epoxy.ErrorOrProgressModel_
import footer.FooterState

class SearchCityController : EpoxyController() {

    private val cities = ArrayList<Town>()

    private var errorOrProgress: FooterState? = null

    var cityClickListener: CityClickListener? = null

    override fun buildModels() {
        for (town in cities) {
            add(
                CityModel().apply {
                    withId(town.id)
                    town(town)
                    // The listener is read when the models are built, so a listener set later only
                    // reaches the models from the next build.
                    onCityClickListener(cityClickListener)
                }
            )
        }
        // The footer always goes after every town and uses the fixed id "error", so at most one
        // footer is shown.
        errorOrProgress?.let { state ->
            add(
                ErrorOrProgressModel_().apply {
                    id("error")
                    state(state)
                }
            )
        }
    }

    fun setCities(cities: List<Town>) {
        a_2.E(cities, this.cities)
        requestModelBuild()
    }

    fun addCities(cities: List<Town>) {
        // An empty page returns before the footer is cleared, so a progress or error footer that
        // is already shown stays.
        if (cities.isEmpty()) return
        errorOrProgress = null
        this.cities.addAll(cities)
        requestModelBuild()
    }

    @JvmName("setCityClickListenerOf")
    fun setCityClickListener(onCityClickListener: CityClickListener) {
        this.cityClickListener = onCityClickListener
    }

    fun showFooter(isError: Boolean, message: String? = null) {
        this.errorOrProgress = FooterState(isError, message)
        requestModelBuild()
    }
}
