// Stand-in: a class of R8-merged static helpers under the minified name com.facebook.appevents.cloudbridge.c_2.
// t: Koin's getScopeId, the id of the scope a component owns.
package com.facebook.appevents.cloudbridge

import org.koin.core.component.getScopeId

object c_2 {
    @JvmStatic
    fun t(component: Any): String = component.getScopeId()
}
