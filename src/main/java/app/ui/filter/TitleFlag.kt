/*
 * Event value that pairs a title string with an enabled flag.
 */
package app.ui.filter

class TitleFlag(val title: String, val enabled: Boolean)
