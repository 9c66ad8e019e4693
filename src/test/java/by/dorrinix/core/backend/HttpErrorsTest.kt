/*
 * Checks which single text HttpErrors resolves from a backend error body parsed by a plain Moshi
 * adapter. Field errors win over the message, a keyed error's message wins over its key, and
 * message wins over detail. collectErrors flattens nested field errors into pairs.
 */
package by.dorrinix.core.backend

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Which message a backend error body resolves to, as the error mappers show it. */
class HttpErrorsTest {
    private val adapter = Moshi.Builder().build().adapter(HttpErrors::class.java)

    /**
     * The non-null assertion throws if the body parses to null.
     */
    private fun parse(json: String): HttpErrors = adapter.fromJson(json)!!

    @Test
    fun fieldErrorsWinOverTheMessage() {
        val errors = parse("""{"message":"Общая ошибка","errors":{"email":["Неверный адрес"]}}""")
        assertEquals("Неверный адрес", errors.resolveMessage())
    }

    @Test
    fun aListOfKeyedErrorsGivesTheMessageElseTheKey() {
        val withMessage = parse("""{"errors":[{"key":"phone_invalid","message":"Проверьте номер"}]}""")
        assertEquals("Проверьте номер", withMessage.resolveMessage())
        assertEquals("phone_invalid", withMessage.errorKey)

        // An empty message counts as absent, so the key is given instead.
        val withoutMessage = parse("""{"errors":[{"key":"phone_invalid","message":""}]}""")
        assertEquals("phone_invalid", withoutMessage.resolveMessage())
    }

    @Test
    fun withoutErrorsTheMessageThenTheDetailIsUsed() {
        assertEquals("Не найдено", parse("""{"message":"Не найдено"}""").resolveMessage())
        assertEquals("Подробности", parse("""{"message":"","detail":"Подробности"}""").resolveMessage())
        // An empty list with no message or detail resolves to null.
        assertNull(parse("""{"errors":[]}""").resolveMessage())
    }

    @Test
    fun collectErrorsFlattensNestedFieldErrors() {
        // The nested "price" object contributes its inner key "amount"; a plain string value
        // becomes one pair.
        val errors = parse("""{"errors":{"price":{"amount":["Слишком мало"]},"title":"Пусто"}}""")
        assertEquals(listOf("amount" to "Слишком мало", "title" to "Пусто"), errors.collectErrors())
    }
}
