// Stand-in for a minified library name: the measurement script interpreter's break signal
// (com.google.android.gms.internal.measurement.f_2; see n_2), which ends a block.
package com.google.android.gms.internal.measurement

class f_2(val label: String? = null) : n_2
