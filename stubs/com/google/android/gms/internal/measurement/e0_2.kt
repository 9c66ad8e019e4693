// Stand-in for a minified library name: the measurement script interpreter's platform object
// (com.google.android.gms.internal.measurement.e0_2; see n_2).
package com.google.android.gms.internal.measurement

class e0_2 : n_2
