package by.dorrinix.payment.feature.card_3ds

/**
 * How the 3-D Secure check ended: not yet, passed, or failed; the screen closes with OK or
 * cancelled on the last two.
 */
enum class ChallengeResult {
    NOTHING,
    SUCCESS,
    FAIL,
}
