/*
 * Sends a ping message with a random uid on the connection's executor, only when a client exists
 * and its state equals 2. Otherwise nothing is sent and the result is null or Unit.
 */
package by.dorrinix.centrifuge

import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

fun PingSender() = CentrifugeManager.client?.run {
    if (state == 2) {
        Logger.d("Ping")
        val request = JSONObject()
        val uid = UUID.randomUUID().toString()
        try {
            request.put("uid", uid)
            request.put("method", "ping")
        } catch (e: JSONException) {
        }
        connection.pingTimer.reset()

        val nativeString = request.toString()
        connection.executor.execute {
            connection.send(nativeString, false)
        }
    }
}
