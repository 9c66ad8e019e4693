// Stand-in (Firebase is not served here): Firebase's RolloutsState (the rollout assignments in force) under the
// minified name ja.d_2.
package ja

class d_2(@JvmField val assignments: Set<Any?>)
