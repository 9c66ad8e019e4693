// Stand-in: Play services measurement's event message (name, timestamp and the event's serialized bytes) under the
// minified name com.google.android.gms.internal.measurement.X0_2: r() a new builder, z(event, name) and
// C(timestamp, event) its setters.
package com.google.android.gms.internal.measurement

class X0_2 {
    @JvmField
    var name: String = ""

    @JvmField
    var timestamp: Long = 0

    @JvmField
    var data: ByteArray = ByteArray(0)

    companion object {
        @JvmStatic
        fun r(): W0_2 = W0_2()

        @JvmStatic
        fun z(event: X0_2, name: String) {
            event.name = name
        }

        @JvmStatic
        fun C(timestamp: Long, event: X0_2) {
            event.timestamp = timestamp
        }
    }
}
