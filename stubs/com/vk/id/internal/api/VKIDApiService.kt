// Stand-in: the VK ID SDK's API service (com.vk.id.internal.api). d(service, request) is the hook that adds the SDK's
// headers to a request; the stand-in adds none and reaches no VK server. a, b and c read a response (its body).
package com.vk.id.internal.api

class VKIDApiService {
    companion object {
        @JvmStatic
        fun d(service: VKIDApiService, request: okhttp3.Request.Builder): Any? = Unit

        /** The SDK's response readers (token exchange, user info, logout): each hands back the response's body. */
        @JvmStatic
        fun a(response: http.ApiResponse): Any? = response.body

        @JvmStatic
        fun b(response: http.ApiResponse): Any? = response.body

        @JvmStatic
        fun c(response: http.ApiResponse): Any? = response.body
    }
}
