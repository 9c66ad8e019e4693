// Stand-in (Facebook SDK): a Graph request as the Conversions API gateway reads it, under the word-package name
// sdk.DispatchTarget: graphPath ("<app id>/activities"), its parameters, and the custom events it carries.
package sdk

import org.json.JSONObject

class DispatchTarget(
    @JvmField val graphPath: String?,
    @JvmField val parameters: JSONObject?,
    @JvmField val customEvents: Any?,
) {
    override fun toString(): String = "{graphPath: $graphPath, parameters: $parameters}"
}
