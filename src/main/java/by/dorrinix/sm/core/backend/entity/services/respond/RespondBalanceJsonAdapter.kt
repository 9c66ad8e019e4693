/*
 * Reads and writes RespondBalance as JSON with the keys items and permissions. Parsing records in
 * a bitmask which keys appeared. When both appeared, the ordinary constructor is called. Otherwise
 * a reflective call to Kotlin's default-argument constructor lets the absent keys take their
 * declared defaults. That constructor is looked up once and cached. Writing always emits both keys
 * in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.respond

import json.JsonUtil
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionPermissions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("ClassName")
class RespondBalanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RespondBalance>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "items",
            "permissions",
        )

    private val nullableListOfRespondSectionBalanceAdapter: JsonAdapter<List<RespondSectionBalance>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RespondSectionBalance::class.java,
            ),
            emptySet(),
            "items",
        )

    private val nullableRespondSectionPermissionsAdapter: JsonAdapter<RespondSectionPermissions?> =
        moshi.adapter(
            RespondSectionPermissions::class.java,
            emptySet(),
            "permissions",
        )

    @Volatile
    private var constructorRef: Constructor<RespondBalance>? = null

    override fun fromJson(reader: JsonReader): RespondBalance {
        // Starts with all bits set: bit 0 stands for items, bit 1 for permissions, and a bit still
        // set means the default is used.
        var mask0 = -1
        var items: List<RespondSectionBalance>? = null
        var permissions: RespondSectionPermissions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = nullableListOfRespondSectionBalanceAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so "items": null gives
                    // a null list while an absent key gives the empty default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    permissions = nullableRespondSectionPermissionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were present and no
        // defaults are needed.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return RespondBalance(
                items = items,
                permissions = permissions,
            )
        } else {
            // Example: with only permissions present, the mask is -1 and ~2 = 0xFFFFFFFD; bit 0 is
            // still set, so items gets emptyList(). The parameter types must match that
            // constructor exactly: both fields, the mask as a primitive int and the trailing
            // marker type.
            val localConstructor: Constructor<RespondBalance> =
                this.constructorRef ?: RespondBalance::class.java.getDeclaredConstructor(
                    List::class.java,
                    RespondSectionPermissions::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; an argument whose bit is still set is
            // replaced by its default.
            return localConstructor.newInstance(
                items,
                permissions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RespondBalance?,
    ) {
        // Refuses a null value; optional values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfRespondSectionBalanceAdapter.toJson(writer, value.items)
        writer.name("permissions")
        nullableRespondSectionPermissionsAdapter.toJson(writer, value.permissions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RespondBalance)"
}
