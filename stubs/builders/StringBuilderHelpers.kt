// Stand-in for a minified library name: Kotlin's StringBuilder helper as R8 merged it (append a number and a text,
// then give the whole text) under the invented name builders.StringBuilderHelpers.
package builders

object StringBuilderHelpers {
    @JvmStatic
    fun appendAndBuild(value: Long, text: String, builder: StringBuilder): String = builder.append(value).append(text).toString()
}
