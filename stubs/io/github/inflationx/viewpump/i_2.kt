// Stand-in: ViewPumpContextWrapper under the minified name i_2: installs the given ViewPump and wraps the base
// context with the real ViewPumpContextWrapper.
package io.github.inflationx.viewpump

import android.content.Context
import android.content.ContextWrapper

class i_2(base: Context, pump: g_2) : ContextWrapper(wrap(base, pump)) {
    private companion object {
        fun wrap(base: Context, pump: g_2): Context {
            ViewPump.init(pump.viewPump)
            return ViewPumpContextWrapper.wrap(base)
        }
    }
}
