// Stand-in: the Facebook SDK stand-in's Graph request callbacks R8 merged under the minified name
// com.facebook.appevents.cloudbridge.b_2 (kind picks the request; 2 is the app-indexing request's). The stand-in
// Graph requests reach no host, so no answer comes to it.
package com.facebook.appevents.cloudbridge

class b_2(@JvmField val kind: Int)
