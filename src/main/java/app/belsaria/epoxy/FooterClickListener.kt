package app.belsaria.epoxy

/** Told when the retry of a list footer is tapped. */
fun interface FooterClickListener {
    fun onFooterClick()
}
