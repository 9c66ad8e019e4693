// Stand-in (Facebook SDK): one entry of the app-parameter table under the minified name
// com.facebook.appevents.cloudbridge.f_2: a is the section (user data or app data), b the field it becomes.
package com.facebook.appevents.cloudbridge

class f_2(@JvmField val a: m_2, @JvmField val b: o_2?)
