package app.pricing

/**
 * The regions of the catalog (the six regional towns and their regions, ids as GET /regions numbers them) with the
 * short label a profile lists them under.
 */
enum class BelarusRegion(private val regionId: Long, private val shortLabel: String) {
    MINSK(1, "Minsk"),
    MINSK_OBL(2, "Minsk region"),
    BREST(3, "Brest"),
    BREST_OBL(4, "Brest region"),
    VITEBSK(5, "Vitebsk"),
    VITEBSK_OBL(6, "Vitebsk region"),
    GOMEL(7, "Gomel"),
    GOMEL_OBL(8, "Gomel region"),
    GRODNO(9, "Grodno"),
    GRODNO_OBL(10, "Grodno region"),
    MOGILEV(11, "Mogilev"),
    MOGILEV_OBL(12, "Mogilev region");

    fun id(): Long = regionId

    fun label(): String = shortLabel
}
