/*
 * Checks with a plain Moshi how three entity types read and write JSON. It covers when Counters
 * reports isEmpty, what makes two Section values equal for a HashSet, and which fields TaskClose
 * writes and requires.
 */
package by.dorrinix.sm.core.backend.entity

import by.dorrinix.sm.core.backend.entity.services.counters.Counters
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskClose
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The rules the services entities apply when the backend's JSON is read. */
class EntityJsonTest {
    /**
     * The Date adapter is wrapped in nullSafe, so a JSON null date reads as null instead of
     * failing.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()

    @Test
    fun countersAreEmptyOnlyWhenEveryCounterIsZero() {
        val adapter = moshi.adapter(Counters::class.java)
        assertTrue(adapter.fromJson("""{"customer":{"tasks":0,"proposals":0}}""")!!.isEmpty)
        assertFalse(adapter.fromJson("""{"executor":{"filters":0,"offers":2}}""")!!.isEmpty)
        // This case has no flat counter at all, only a nested accepted count of 1, and still is
        // not empty, so isEmpty has to look inside nested counters too.
        assertFalse(adapter.fromJson("""{"executor":{"proposals":{"accepted":1}}}""")!!.isEmpty)
    }

    @Test
    fun sectionsReadWithOneIdAreOneEntryOfASet() {
        val adapter = moshi.adapter(Section::class.java)
        val sections = hashSetOf(adapter.fromJson("""{"id":7,"name":"Plumbing"}""")!!)
        assertTrue(sections.contains(adapter.fromJson("""{"id":7,"name":"Plumbing and heating","slug":"plumbing"}""")!!))
        // Equality and hashing follow the id alone: a different name and an added slug still
        // match, and the value read with id -7 removes the entry read with 7.
        assertTrue(sections.remove(adapter.fromJson("""{"id":-7}""")!!))
    }

    @Test
    fun aTaskCloseSendsItsStatusAndOnlyAGivenPrice() {
        val adapter = moshi.adapter(TaskClose::class.java)
        assertEquals(
            """{"status":"completed","price":{"amount":"150.50","currency":"BYN"}}""",
            adapter.toJson(TaskClose(TaskStatus.COMPLETED, TaskPrice("150.50", Currency.BYN)))
        )
        // With a null price the key is left out, not written as "price":null.
        assertEquals("""{"status":"not_completed"}""", adapter.toJson(TaskClose(TaskStatus.NOT_COMPLETED, null)))
        try {
            // Reading must throw JsonDataException. The AssertionError raised when it doesn't is
            // not caught by the handler below, so it fails the test.
            adapter.fromJson("""{"price":null}""")
            throw AssertionError("a close without status was accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
