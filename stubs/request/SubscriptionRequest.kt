// Stand-in: the Centrifugo client library's subscribe request (channel, and the sign and info the
// app's notifications host gave for it) under the invented name request.SubscriptionRequest.
package request

class SubscriptionRequest {
    @JvmField
    var channel: String? = null

    @JvmField
    var sign: String? = null

    @JvmField
    var info: String? = null
}
