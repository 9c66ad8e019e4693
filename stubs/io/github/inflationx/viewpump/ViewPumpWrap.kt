// Stand-in: ViewPumpContextWrapper.wrap(viewPump, base), the two-argument wrap of the ViewPump version the payment
// screens were built with: installs the given ViewPump and wraps the base context with the real wrapper.
package io.github.inflationx.viewpump

import android.content.Context
import android.content.ContextWrapper

fun ViewPumpContextWrapper.Companion.wrap(viewPump: ViewPump, base: Context): ContextWrapper {
    ViewPump.init(viewPump)
    return ViewPumpContextWrapper.wrap(base)
}
