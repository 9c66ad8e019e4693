/*
 * Pairs a fixed title with a selection flag that callers can flip.
 */
package app.menu

class TitledToggle(val title: String, var selected: Boolean)
