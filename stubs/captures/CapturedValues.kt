// Stand-in: the values a merged lambda captured (first, second, third) under the invented name
// captures.CapturedValues: Kotlin's Triple.
package captures

typealias CapturedValues = Triple<Any?, Any?, Any?>
