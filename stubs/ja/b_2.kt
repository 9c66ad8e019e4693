// Stand-in (Firebase is not served here): the RolloutAssignment builder of Firebase's rollouts under the minified name
// ja.b_2: a rolloutId, b variantId, c parameterKey, d parameterValue, e templateVersion, f the set-fields mask;
// a() builds the assignment.
package ja

class b_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: Long = 0L
    @JvmField var f: Int = 0

    fun a(): Assignment {
        if (a == null || b == null || c == null || d == null || f and 1 == 0) {
            throw IllegalStateException("Missing required properties of the rollout assignment")
        }
        return Assignment(a!!, b!!, c!!, d!!, e)
    }

    data class Assignment(
        val rolloutId: String,
        val variantId: String,
        val parameterKey: String,
        val parameterValue: String,
        val templateVersion: Long,
    )
}
