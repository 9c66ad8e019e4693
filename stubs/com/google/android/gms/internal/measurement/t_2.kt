// Stand-in for a minified library name: the measurement script interpreter's evaluator
// (com.google.android.gms.internal.measurement.t_2; see n_2). a(scope, node) evaluates a node in a scope: plain values
// evaluate to themselves, a bare operation to undefined (the stand-in runs no measurement scripts).
package com.google.android.gms.internal.measurement

class t_2(val kind: Int) {
    fun a(scope: Any?, node: n_2): n_2 = when (node) {
        is o_2, is m_2 -> n_2.K
        else -> node
    }
}
