// Stand-in: the Centrifugo client library's reconnect settings under the invented name
// reconnect.ReconnectConfig. The app turns reconnecting off (0 attempts) and reconnects itself.
package reconnect

class ReconnectConfig {
    @JvmField
    var maxAttempts = 0

    /** Milliseconds between attempts. */
    @JvmField
    var delay = 0L
}
