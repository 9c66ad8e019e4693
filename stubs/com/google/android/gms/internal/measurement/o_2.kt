// Stand-in for a minified library name: a statement node of the measurement script interpreter that still has to be
// evaluated (com.google.android.gms.internal.measurement.o_2; see n_2): an operation name and its arguments.
package com.google.android.gms.internal.measurement

class o_2(val operation: String, val arguments: List<n_2> = emptyList()) : n_2
