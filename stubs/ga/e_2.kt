// Stand-in (Firebase is not served here): Remote Config's ConfigContainer under the minified name ga.e_2: b its
// config values, f the fetch time (ms), g the rollouts metadata.
package ga

import org.json.JSONArray
import org.json.JSONObject

class e_2(
    @JvmField val b: JSONObject,
    @JvmField val f: Long,
    @JvmField val g: JSONArray,
)
