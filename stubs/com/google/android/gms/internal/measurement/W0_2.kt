// Stand-in: the builder of Play services measurement's event message (X0_2) under the minified name
// com.google.android.gms.internal.measurement.W0_2.
package com.google.android.gms.internal.measurement

class W0_2 : c2_2(X0_2()) {
    override fun mergeFrom(data: ByteArray) {
        (b as X0_2).data = data.copyOf()
    }
}
