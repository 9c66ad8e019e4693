package modules

/** The savers' scope marker that PresenterFactory's saver kinds read before packing a value. */
object StateSavers {
    @JvmField
    val scopeMarker: Any = Any()
}
