package multipart

// Builds form parts from string values.
object PartFactory {

    // Builds one form part for [name] with [value] encoded as UTF-8.
    fun create(name: String, value: String): FormPart {
        // An empty value gives a zero-length body.
        val body = value.toByteArray(Charsets.UTF_8)
        return FormPart(name, body)
    }
}
