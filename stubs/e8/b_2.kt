// Stand-in (Google Play services is not served here): a Google API (Api, such as ClientTelemetry.API) under the
// minified name e8.b_2, known by its name.
package e8

class b_2(@JvmField val name: String)
