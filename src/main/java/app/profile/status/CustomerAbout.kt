package app.profile.status

/**
 * The customer profile's about row (CustomerAboutModel): the about [text], the contact [phones] and [flag], which when
 * true keeps the phones hidden (as the executor's about row hides them for a foreign profile).
 */
data class CustomerAbout(val text: String?, val phones: List<String>?, val flag: Boolean)
