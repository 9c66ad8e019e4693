package mapping

/** Maps a position (null when there is none) to the item the caller shows for it. */
fun interface IndexMapper {
    fun map(index: Int?): Any?
}
