// Stand-in for a minified library name: androidx.core's TextViewCompat helper under the name
// com.google.android.gms.internal.measurement.D1_2; a(locale) is the locale's ICU DecimalFormatSymbols.
package com.google.android.gms.internal.measurement

import android.icu.text.DecimalFormatSymbols
import java.util.Locale

object D1_2 {
    @JvmStatic
    fun a(locale: Locale): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
}
