// Stand-in for a minified library name: a parsed statement of the measurement script interpreter
// (com.google.android.gms.internal.measurement.t1_2; see n_2): its operation and argument values.
package com.google.android.gms.internal.measurement

class t1_2(val operation: String, val arguments: List<n_2> = emptyList())
