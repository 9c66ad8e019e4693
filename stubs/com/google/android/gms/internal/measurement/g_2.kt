// Stand-in for a minified library name: a number value of the measurement script interpreter
// (com.google.android.gms.internal.measurement.g_2; see n_2).
package com.google.android.gms.internal.measurement

data class g_2(val value: Double) : n_2
