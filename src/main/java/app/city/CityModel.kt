/*
 * Models one town as a list row: bindCity builds the label from the town's type, name, district
 * and region, then sets a click dispatcher on the row. Callers must set town through the chained
 * setter before binding, because both e and u go through bindCity, and it throws while town is
 * null. equals and hashCode use the town but only check whether a click listener is set.
 */
package app.city

import app.profile.status.ClickDispatcher
import by.dorrinix.sm.core.backend.entity.geo.Town
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.w_2

class CityModel : w_2<CityViewHolder>(), A_2<CityViewHolder> {

    /**
     * Null until town(...) is called, and bindCity throws while it stays null.
     */
    var town: Town? = null
    var onCityClickListener: CityClickListener? = null

    /** The generated model's chained setters, under the names the city search's controller calls. */
    fun town(town: Town): CityModel {
        this.town = town
        return this
    }

    fun onCityClickListener(listener: CityClickListener?): CityModel {
        onCityClickListener = listener
        return this
    }

    fun bindCity(viewHolder: CityViewHolder) {
        val view = viewHolder.city

        val town = town ?: throw UninitializedPropertyAccessException("lateinit property town has not been initialized")
        val region = town.region
        val district = town.district

        val builder = StringBuilder()
        val townType = town.type
        // A type with id "city" adds no prefix. Any other type puts its shortName and a space
        // before the name.
        if (townType != null && townType.id != "city") {
            builder.append(townType.shortName).append(' ')
        }
        builder.append(town.name)
        // Only an explicit false appends the district, and a null flag skips it just as true does.
        // For example, a town that is neither centre reads "type name, district districtType,
        // region regionType".
        if (town.isDistrictCenter == false && district != null) {
            builder.append(", ").append(district.name).append(' ').append(district.type.fullName)
        }
        if (town.isRegionCenter == false && region != null) {
            builder.append(", ").append(region.name).append(' ').append(region.type.fullName)
        }
        view.text = builder.toString()
        // Each bind installs a new ClickDispatcher holding this model, replacing the row's
        // previous listener.
        viewHolder.itemView.setOnClickListener(ClickDispatcher(5, this))
    }

    override fun a(i: Int, obj: CityViewHolder) {
        val viewHolder = obj as CityViewHolder
        t(i, "The model was changed during the bind call.")
    }

    override fun b(i: Int, obj: CityViewHolder) {
        val viewHolder = obj as CityViewHolder
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(obj: CityViewHolder) {
        bindCity(obj as CityViewHolder)
    }

    override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other !is CityModel) {
                return false
            }
            if (!super.equals(other)) {
                return false
            }
            val model = other
            if (town != model.town) {
                return false
            }
            // Listeners count only by presence, so two models with different non-null listeners
            // are equal.
            return onCityClickListener == null == (model.onCityClickListener == null)
        }
        return true
    }

    override fun hashCode(): Int {
        val hashCode = super.hashCode() * 28629151
        // Adds the listener as 1 or 0, matching how equals treats it.
        return (hashCode + (town?.hashCode() ?: 0)) * 31 + (if (onCityClickListener != null) 1 else 0)
    }

    override fun i() = R.layout.item_vehicle_type

    override fun l(l: Long): CityModel {
        super.l(l)
        return this
    }

    override fun s(obj: CityViewHolder) {
        val viewHolder = obj as CityViewHolder
    }

    override fun toString(): String {
        return "CityModel_{town=${town}, onCityClickListener=$onCityClickListener}" + super.toString()
    }

    override fun u(baseViewHolder: CityViewHolder) {
        bindCity(baseViewHolder as CityViewHolder)
    }

    override fun v(): CityViewHolder {
        return CityViewHolder()
    }

    /**
     * Does the same as l and returns this for chaining.
     */
    fun withId(l: Long): CityModel {
        super.l(l)
        return this
    }
}
