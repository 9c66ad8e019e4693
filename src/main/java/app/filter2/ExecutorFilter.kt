package app.filter2

/**
 * Both lists default to empty, so either can be omitted when constructing.
 */
data class ExecutorFilter (
    val sections: List<SectionAd> = ArrayList(),
    val regions: List<Region> = ArrayList(),
)
