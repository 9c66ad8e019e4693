/*
 * Pins LoginBody's JSON form with a plain Moshi adapter: writing gives the keys login then
 * password, reading maps them back to an equal body, and a body without a password must be
 * refused.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginBodyJsonTest {

    private val adapter = Moshi.Builder().build().adapter(LoginBody::class.java)

    @Test
    fun loginBodyGoesToTheWireAsLoginAndPassword() {
        assertEquals("""{"login":"ann@mail.example","password":"secret"}""", adapter.toJson(LoginBody("ann@mail.example", "secret")))
        assertEquals(LoginBody("a", "b"), adapter.fromJson("""{"login":"a","password":"b"}"""))
    }

    /**
     * Passes only when fromJson throws JsonDataException; any body returned instead fails the
     * test.
     */
    @Test(expected = JsonDataException::class)
    fun aMissingPasswordIsRefused() {
        adapter.fromJson("""{"login":"a"}""")
    }
}
