package app.controls

/**
 * Which way the list under OnlinerExtendedFabButton last scrolled: down collapses the button, up lets it expand
 * again once the list stops.
 */
enum class ScrollState {
    NONE,
    SCROLL_UP,
    SCROLL_DOWN,
}
