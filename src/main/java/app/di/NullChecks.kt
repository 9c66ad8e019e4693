package app.di

/**
 * R8's merged parameter null check as the compiled composables call it (app.sheet.ModalBottomSheet checks its modifier
 * with it): a null value throws.
 */
fun ensureInsets(value: Any?) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null")
}
