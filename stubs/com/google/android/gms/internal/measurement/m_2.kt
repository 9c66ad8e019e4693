// Stand-in for a minified library name: a call node of the measurement script interpreter that still has to be
// evaluated (com.google.android.gms.internal.measurement.m_2; see n_2): the callee and its arguments.
package com.google.android.gms.internal.measurement

class m_2(val callee: n_2, val arguments: List<n_2> = emptyList()) : n_2
