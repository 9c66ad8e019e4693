// Stand-in for a minified library name: androidx.transition's Transition under the name app.transition.ReportItem
// that the transition listeners take.
package app.transition

typealias ReportItem = androidx.transition.Transition
