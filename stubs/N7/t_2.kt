// Stand-in: Koin's core resolver under the minified name N7.t_2: e is the instance registry it looks in (b5.g_2 in
// its registry role).
package N7

class t_2(@JvmField val e: b5.g_2)
