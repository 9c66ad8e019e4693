// Stand-in for a sign-in SDK (Facebook app events): the device session id of codeless events under the invented name
// session.DeviceSession; the id is made once per process.
package session

object DeviceSession {
    private val id: String by lazy { java.util.UUID.randomUUID().toString() }

    @JvmStatic
    fun getSessionId(): String = id
}
