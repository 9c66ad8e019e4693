package app.avatar

/**
 * The fill colours of a letter avatar; colorId is the ARGB colour itself, painted under white
 * text.
 */
enum class AvatarColor(val colorId: Int) {
    GRAY(0xFF8E8E93.toInt()),
    BLUE(0xFF1E88E5.toInt()),
    RED(0xFFE53935.toInt()),
    GREEN(0xFF43A047.toInt()),
    YELLOW(0xFFF9A825.toInt()),
}
