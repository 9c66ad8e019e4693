package app.controls

/**
 * InputCountButton's size (its XML `style` attribute, by index): NORMAL can be typed into, SMALL only steps with
 * its buttons.
 */
enum class InputCountSize {
    NORMAL,
    SMALL,
}
