// Stand-in for analytics (Play services measurement): the SDK's Phenotype flags under their minified names. Each
// k3_2/Y2_2/d4_2 holds the supplier of a flags object (l3/Z2_2/f4_2, made as m3/a3_2/f4_2); each flag's b() is its
// value, the SDK's default since no Phenotype server is reached.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

/** One flag: its name and value. */
class MeasurementFlag(@JvmField val name: String, private val value: Any) {
    fun b(): Any = value
}

/** A supplier of a flags object, kept in a. */
class FlagsSupplier(@JvmField val a: Supplier<Any>)

interface l3

class m3 : l3 {
    companion object {
        @JvmField
        val a = MeasurementFlag("measurement.client.sessions.enable_pause_engagement_in_background", true)
    }
}

object k3_2 {
    @JvmField
    val b = FlagsSupplier { m3() }
}

interface Z2_2

class a3_2 : Z2_2 {
    companion object {
        @JvmField
        val a = MeasurementFlag("measurement.max_bundles_per_iteration", 100L)
    }
}

object Y2_2 {
    @JvmField
    val b = FlagsSupplier { a3_2() }
}

class f4_2 {
    companion object {
        @JvmField
        val b = MeasurementFlag("measurement.service.audience.fix_skip_audience_with_failed_filters", true)

        @JvmField
        val c = MeasurementFlag("measurement.audience.refresh_event_count_filters_timestamp", false)
    }
}

object d4_2 {
    @JvmField
    val b: Supplier<Any> = Supplier { f4_2() }
}
