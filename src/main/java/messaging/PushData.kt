package messaging

/**
 * The data of one push message (key to text) as the push service handed it over; [displayed] is
 * set once its notification has been shown.
 */
class PushData(
    @JvmField val data: Map<String, String>,
    @JvmField var displayed: Boolean,
) {
    /** The same data under the name the notification builders read. */
    val values: Map<String, String> get() = data
}
