// Stand-in (Facebook SDK): CallbackManagerImpl.RequestCodeOffset under the minified name u7.g_2: a() is the request
// code of the offset (the SDK's default callback request code base 0xface plus the offset).
package u7

enum class g_2(private val offset: Int) {
    Login(0),
    Share(1);

    fun a(): Int = 0xface + offset
}
