// Stand-in for a minified library name: a list value of the measurement script interpreter
// (com.google.android.gms.internal.measurement.d_2; see n_2): A() its indices, x(index) an element.
package com.google.android.gms.internal.measurement

class d_2(val elements: List<n_2> = emptyList()) : n_2 {
    fun A(): Iterator<Any?> = elements.indices.iterator()

    fun x(index: Int): n_2 = elements.getOrElse(index) { n_2.K }
}
