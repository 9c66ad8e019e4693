// Stand-in: OkHttp's call (okhttp3.internal.connection.RealCall) under the app's word-package name;
// `CallResponse(client, request)` is a new call of that request, not a web socket.
package app.connect

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

typealias CallResponse = RealCall

fun CallResponse(client: OkHttpClient, originalRequest: Request): RealCall = RealCall(client, originalRequest, false)
