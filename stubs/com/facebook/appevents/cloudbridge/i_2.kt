// Stand-in (Facebook SDK): the answer handler of one Conversions API post under the minified name
// com.facebook.appevents.cloudbridge.i_2: a batch that could not be delivered (code 503) goes back to the front of
// the queue (j_2.b()), so the next post sends it again.
package com.facebook.appevents.cloudbridge

class i_2(private val batch: List<Map<String, Any?>>) {
    operator fun invoke(response: String?, code: Int) {
        if (code == 503) j_2.b().addAll(0, batch)
    }
}
