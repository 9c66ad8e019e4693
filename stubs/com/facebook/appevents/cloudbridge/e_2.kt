// Stand-in (Facebook SDK): one entry of the custom-event field table under the minified name
// com.facebook.appevents.cloudbridge.e_2: a is the section the field goes under (null: top of the event), b the
// field it becomes.
package com.facebook.appevents.cloudbridge

class e_2(@JvmField val a: m_2?, @JvmField val b: o_2)
