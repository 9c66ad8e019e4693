package features

/**
 * Every feature module of the app, loaded by the app's Koin declaration after the core ones.
 */
object FeatureModules {
    @JvmField
    val modules: List<ce.a_2> = listOf(
    )
}
