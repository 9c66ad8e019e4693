// Stand-in: the VK ID SDK's API service (com.vk.id.internal.api). d(service, request) is the hook that adds the SDK's
// headers to a request; the stand-in adds none and reaches no VK server.
package com.vk.id.internal.api

class VKIDApiService {
    companion object {
        @JvmStatic
        fun d(service: VKIDApiService, request: okhttp3.Request.Builder): Any? = Unit
    }
}
