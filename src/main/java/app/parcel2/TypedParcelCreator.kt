/*
 * Rebuilds objects from Parcel data for twenty-nine numbered kinds plus a fallback, choosing the
 * target type by the kind fixed at construction, and allocates typed arrays for the same kinds.
 * Kinds 0 to 18 read values in a fixed order, so each branch must match its writer read for read.
 * Kinds 19 to 28 and every other kind instead walk a region bounded by the value from w1_2.V. Each
 * field in that region starts with an int header, and headers that are not recognised go to
 * w1_2.S. Fields missing from the region keep the defaults set before the loop. The two companion
 * writers produce the tagged layout that kinds 23 and 28 read back.
 */
package app.parcel2

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.sm.core.backend.entity.geo.District
import by.dorrinix.sm.core.backend.entity.geo.Region
import by.dorrinix.sm.core.backend.entity.geo.Town
import by.dorrinix.sm.core.backend.entity.geo.Type
import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.filter.Unread
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.price.PriceAmount
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonConverted
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonConvertedPrice
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus

import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.w1_2

import app.delegate.BundleHolder
import app.delegate.BundleWrapper
import app.delegate.FullSettings
import app.delegate.IntList
import app.delegate.ItemEntry
import app.delegate.ItemList
import app.delegate.PayloadBlob
import app.delegate.PeriodSpan
import app.delegate.TaggedRecord
import app.delegate.ValueTriple
import app.delegate.WideDetail
import holder.FlagHolder
import holder.IntHolder
import section.SectionKind
import callback.DefaultCallback

import java.util.ArrayList
import java.util.Date

/** Shared [Parcelable.Creator] for the parcelable types selected by [kind]. */
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * The kind picks a branch once per call. Each branch consumes its part of the parcel from the
     * current data position, so nested reads (for example Type inside District) must happen at
     * exactly the point where the writer put them. Any kind outside 0 to 28, including a negative
     * one, falls through to the FullSettings branch.
     */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Kinds 0, 1 and 4 hand the whole parcel to the type's own constructor, which decides how
        // much it reads.
        0 -> ParcelNode(source)
        1 -> ParcelLeaf(source)
        // The string comes before the int; swapping the two reads would misalign everything that
        // follows in the same parcel.
        2 -> TextValue().apply {
            text = source.readString()
            value = source.readInt()
        }
        // The reads run in this order: keys, addedKeys, the ParcelNode array, position,
        // selectedKey, leafKeys, the ParcelLeaf list and the TextValue list. The writer must emit
        // them in that same order.
        3 -> AuthBackend().apply {
            selectedKey = null
            leafKeys = ArrayList()
            leaves = ArrayList()
            keys = source.createStringArrayList()
            addedKeys = source.createStringArrayList()
            nodes = source.createTypedArray(ParcelNode.CREATOR)
            position = source.readInt()
            selectedKey = source.readString()
            leafKeys = source.createStringArrayList()
            leaves = source.createTypedArrayList(ParcelLeaf.CREATOR)
            textValues = source.createTypedArrayList(TextValue.CREATOR)
        }
        4 -> ParcelPair(source)
        // The nested Type is read inline with no presence marker, so a District can only be read
        // back if a Type was written after its name.
        5 -> District(
            source.readLong(), source.readString(),
            Type.CREATOR.createFromParcel(source)
        )
        // This Region is the geo entity and has the same layout as District: a long, a string,
        // then an unconditional Type.
        6 -> Region(
            source.readLong(), source.readString(),
            Type.CREATOR.createFromParcel(source)
        )
        // Each nullable value is preceded by an int marker, where 0 means null and nothing more is
        // read for that value. Nullable Booleans take two ints: ints 1 then 0 give false, ints 1
        // then 5 give true, and a single 0 gives null. The Region marker is tested with != 0,
        // which behaves the same as the == 0 tests above.
        7 -> Town(
            source.readLong(),
            source.readString(),
            if (source.readInt() == 0) null else Type.CREATOR.createFromParcel(source),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else District.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) Region.CREATOR.createFromParcel(source) else null
        )

        // The three strings are passed to the constructor in the order they are read.
        8 -> Type(source.readString(), source.readString(), source.readString())
        9 -> Document(source.readString(), source.readString())
        // All four Uris are read with Photo's class loader, in the same slot order as the
        // constructor parameters.
        10 -> Photo(
            source.readParcelable<Uri>(Photo::class.java.classLoader),
            source.readParcelable<Uri>(Photo::class.java.classLoader),
            source.readParcelable<Uri>(Photo::class.java.classLoader),
            source.readParcelable<Uri>(Photo::class.java.classLoader)
        )

        // Reads three counted lists, then a SectionKind name, and builds a DefaultCallback from
        // them.
        11 -> {
            // MutableList(n) runs its initializer n times in order, so the elements are read one
            // after another right after the count. A negative count makes the list constructor
            // throw.
            val taskTypes: MutableList<Section> =
                MutableList(source.readInt()) { Section.CREATOR.createFromParcel(source) }
            // This is the services region type, not the geo Region imported above, and it uses its
            // own CREATOR.
            val areas: MutableList<by.dorrinix.sm.core.backend.entity.services.region.Region> =
                MutableList(source.readInt()) {
                    by.dorrinix.sm.core.backend.entity.services.region.Region.CREATOR.createFromParcel(source)
                }
            // Statuses are stored by enum name. A null string fails on !!, and an unknown name
            // makes valueOf throw IllegalArgumentException.
            val statusNames: MutableList<TaskStatus> =
                MutableList(source.readInt()) { TaskStatus.valueOf(source.readString()!!) }
            // The SectionKind name is the last value read in this branch, so the writer must put
            // it after the three lists.
            DefaultCallback(
                taskTypes,
                areas,
                statusNames,
                SectionKind.valueOf(source.readString()!!)
            )
        }

        // The values are read in this order: a long, two counted lists, a boolean stored as an int
        // (nonzero is true), a Date read through Java serialization and cast to a nullable Date,
        // then an Unread parcelable loaded with TaskFilter's class loader.
        12 -> TaskFilter(
            source.readLong(),
            MutableList(source.readInt()) { Section.CREATOR.createFromParcel(source) },
            MutableList(source.readInt()) {
                by.dorrinix.sm.core.backend.entity.services.region.Region.CREATOR.createFromParcel(source)
            },
            source.readInt() != 0,
            source.readSerializable() as Date?,
            source.readParcelable<Unread>(TaskFilter::class.java.classLoader)
        )

        // The currency is optional. A marker int of 0 leaves it null, and otherwise an enum name
        // follows.
        13 -> Price(
            source.readParcelable<PriceAmount>(Price::class.java.classLoader),
            if (source.readInt() == 0) null else Currency.valueOf(source.readString()!!)
        )

        // A single int is the only value this kind reads.
        14 -> IntHolder().apply { value = source.readInt() }
        // The constructor reads from the parcel first; the flag is then taken from the next byte,
        // and any nonzero byte gives true.
        15 -> FlagHolder(source).apply { flag = source.readByte() != 0.toByte() }
        // A marker of 0 means no nested price. Any other value means a JsonConvertedPrice follows
        // inline.
        16 -> JsonConverted(
            if (source.readInt() == 0) {
                null
            } else {
                JsonConvertedPrice.CREATOR.createFromParcel(source)
            }
        )

        // The string comes first, then the marker-guarded currency, as in Price.
        17 -> JsonConvertedPrice(
            source.readString(),
            if (source.readInt() == 0) null else Currency.valueOf(source.readString()!!)
        )

        // Nesting stacks markers. A full value reads as: marker 1, then JsonConverted's own marker
        // 1, then a JsonConvertedPrice (a string, marker, currency name), then this price's
        // string, then a final marker and currency name. A leading 0 skips the entire converted
        // part.
        18 -> JsonPrice(
            if (source.readInt() == 0) {
                null
            } else {
                JsonConverted.CREATOR.createFromParcel(source)
            },
            source.readString(),
            if (source.readInt() != 0) Currency.valueOf(source.readString()!!) else null
        )

        // Tagged layout: reading repeats until the data position reaches end. Fields can therefore
        // come in any order, and ids that are absent keep the initial values set below.
        19 -> {
            val end = w1_2.V(source)
            var field1 = 0L
            var field3 = 0L
            var field2 = 0
            while (source.dataPosition() < end) {
                val header = source.readInt()
                // toChar keeps the low 16 bits of the header, so only those bits pick the field
                // id. The full header is still passed to the w1_2 readers.
                when (header.toChar()) {
                    '\u0001' -> field1 = w1_2.Q(source, header)
                    '\u0002' -> field2 = w1_2.P(source, header)
                    '\u0003' -> field3 = w1_2.Q(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            // w1_2.x receives the same end bound after the loop, before the object is built.
            w1_2.x(source, end)
            // The constructor takes field2 first, so id 2 goes ahead of ids 1 and 3 in the
            // argument list.
            PeriodSpan(field2, field1, field3)
        }

        // WideDetail uses ids 2 to 12. Id 1 is not matched here, so a header with id 1 goes to
        // w1_2.S like any other unknown id.
        20 -> {
            val end = w1_2.V(source)
            var field2 = null as String?
            var field3 = null as String?
            var field4 = null as ItemEntry?
            var field7 = null as String?
            var field8 = null as TaggedRecord?
            var field10 = null as TaggedRecord?
            var field12 = null as TaggedRecord?
            var field5 = 0L
            var field9 = 0L
            var field11 = 0L
            // This boolean stays false unless id 6 appears in the region.
            var field6 = false
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = w1_2.u(source, header)
                    '\u0003' -> field3 = w1_2.u(source, header)
                    '\u0004' -> field4 = w1_2.t(source, header, ItemEntry.CREATOR) as ItemEntry?
                    '\u0005' -> field5 = w1_2.Q(source, header)
                    '\u0006' -> field6 = w1_2.O(source, header)
                    '\u0007' -> field7 = w1_2.u(source, header)
                    '\b' -> field8 = w1_2.t(source, header, TaggedRecord.CREATOR) as TaggedRecord?
                    '\t' -> field9 = w1_2.Q(source, header)
                    '\n' -> field10 = w1_2.t(source, header, TaggedRecord.CREATOR) as TaggedRecord?
                    '\u000b' -> field11 = w1_2.Q(source, header)
                    '\u000c' -> field12 = w1_2.t(source, header, TaggedRecord.CREATOR) as TaggedRecord?
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            // The arguments follow ascending field id, from 2 through 12.
            WideDetail(
                field2,
                field3,
                field4,
                field5,
                field6,
                field7,
                field8,
                field9,
                field10,
                field11,
                field12
            )
        }

        // BundleWrapper takes its bundle from id 1, while BundleHolder below uses id 2, so the two
        // branches cannot share a reader.
        21 -> {
            val end = w1_2.V(source)
            var bundle = null as Bundle?
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0001' -> bundle = w1_2.l(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            BundleWrapper(bundle)
        }

        // The bundle is matched only under id 2; any other id, including 1, goes to w1_2.S.
        22 -> {
            val end = w1_2.V(source)
            var bundle = null as Bundle?
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0002' -> bundle = w1_2.l(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            BundleHolder(bundle)
        }

        // The ids 2 to 5 here are the same ids writeRecord writes, so the two sides must change
        // together.
        23 -> {
            val end = w1_2.V(source)
            var name = null as String?
            var holder = null as BundleHolder?
            var tag = null as String?
            var stamp = 0L
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0002' -> name = w1_2.u(source, header)
                    '\u0003' -> holder = w1_2.t(source, header, BundleHolder.CREATOR) as BundleHolder?
                    '\u0004' -> tag = w1_2.u(source, header)
                    '\u0005' -> stamp = w1_2.Q(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            TaggedRecord(
                name, holder, tag,
                stamp
            )
        }

        // id 3 is an int but is passed as the second constructor argument, ahead of the long from
        // id 2.
        24 -> {
            val end = w1_2.V(source)
            var field1 = null as String?
            var field3 = 0
            var field2 = 0L
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = w1_2.u(source, header)
                    '\u0002' -> field2 = w1_2.Q(source, header)
                    '\u0003' -> field3 = w1_2.P(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            ValueTriple(field1, field3, field2)
        }

        // PayloadBlob uses ids 1 to 7. The byte array under id 2 is handled inline instead of
        // through a w1_2 helper.
        25 -> {
            val end = w1_2.V(source)
            var field2 = null as ByteArray?
            var field3 = null as String?
            var field4 = null as Bundle?
            var field7 = null as String?
            var field1 = 0L
            var field6 = 0L
            // This int keeps 0 unless id 5 is present.
            var field5 = 0
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0001' -> field1 = w1_2.Q(source, header)
                    '\u0002' -> {
                        // The size from w1_2.R is treated as a byte count, and zero means the
                        // field holds no array.
                        val size = w1_2.R(source, header)
                        val pos = source.dataPosition()
                        if (size == 0) {
                            field2 = null
                        } else {
                            field2 = source.createByteArray()
                            // Reading resumes at the recorded start plus size, whatever
                            // createByteArray consumed. For example, with pos 100 and size 12, the
                            // next header is read at 112.
                            source.setDataPosition(pos + size)
                        }
                    }
                    '\u0003' -> field3 = w1_2.u(source, header)
                    '\u0004' -> field4 = w1_2.l(source, header)
                    '\u0005' -> field5 = w1_2.P(source, header)
                    '\u0006' -> field6 = w1_2.Q(source, header)
                    '\u0007' -> field7 = w1_2.u(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            // The constructor order follows ascending field id, from id 1 through id 7.
            PayloadBlob(
                field1,
                field2,
                field3,
                field4,
                field5,
                field6,
                field7
            )
        }

        26 -> {
            val end = w1_2.V(source)
            var values = null as MutableList<Int?>?
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        // The field is read the same way as the byte array above: the start
                        // position is recorded and the size is taken from w1_2.R.
                        val size = w1_2.R(source, header)
                        val pos = source.dataPosition()
                        // an empty field resets the list
                        if (size == 0) {
                            values = null
                        } else {
                            values = ArrayList<Int?>().apply {
                                // The list gets a count int followed by that many ints. Every
                                // element added is a non-null Int even though the list type allows
                                // null.
                                repeat(source.readInt()) { add(source.readInt()) }
                            }
                            // Skipping to pos + size keeps the next header aligned, even if the
                            // ints read were fewer than size bytes.
                            source.setDataPosition(pos + size)
                        }
                    }
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            IntList(values)
        }

        27 -> {
            val end = w1_2.V(source)
            var items = null as MutableList<PayloadBlob?>?
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0001' -> items = w1_2.w(source, header, PayloadBlob.CREATOR)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            ItemList(items)
        }

        // This is the reader for writeEntry: ids 1 to 8 match the ids written there.
        28 -> {
            val end = w1_2.V(source)
            var title = null as String?
            var count = null as Long?
            var rating = null as Float?
            var subtitle = null as String?
            var note = null as String?
            var score = null as Double?
            var time = 0L
            var id = 0
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0001' -> id = w1_2.P(source, header)
                    '\u0002' -> title = w1_2.u(source, header)
                    '\u0003' -> time = w1_2.Q(source, header)
                    '\u0004' -> {
                        // The size 0 case leaves count null. Otherwise w1_2.Y is given width 8,
                        // matching the 8 passed by writeEntry before a long.
                        val size = w1_2.R(source, header)
                        if (size == 0) {
                            count = null
                        } else {
                            w1_2.Y(source, size, 8)
                            count = source.readLong()
                        }
                    }
                    '\u0005' -> {
                        val size = w1_2.R(source, header)
                        if (size == 0) {
                            rating = null
                        } else {
                            // A float uses width 4. The other optional numbers use 8, and each
                            // width must match the one in writeEntry.
                            w1_2.Y(source, size, 4)
                            rating = source.readFloat()
                        }
                    }
                    '\u0006' -> subtitle = w1_2.u(source, header)
                    '\u0007' -> note = w1_2.u(source, header)
                    '\b' -> {
                        val size = w1_2.R(source, header)
                        if (size == 0) {
                            score = null
                        } else {
                            w1_2.Y(source, size, 8)
                            // Score is a double, so it is checked with width 8 like count.
                            score = source.readDouble()
                        }
                    }
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            // The argument order follows field id, from 1 through 8.
            ItemEntry(
                id, title, time,
                count,
                rating, subtitle, note, score
            )
        }

        else -> {
            // The fallback branch builds FullSettings. Ids 1, 13, 17, 20 and 33 have no case and
            // go to w1_2.S.
            val end = w1_2.V(source)
            var field10 = false
            var field15 = 0
            var field18 = false
            var field28 = false
            var field32 = 0
            var field38 = 0
            var field6 = 0L
            var field7 = 0L
            var field14 = 0L
            var field22 = 0L
            var field29 = 0L
            var field34 = 0L
            var field37 = 0L
            // These four strings default to an empty string, unlike the other strings, which
            // default to null. A region without ids 25, 26, 31 or 36 therefore yields empty text
            // rather than null for them.
            var field25: String? = ""
            var field26: String? = ""
            var field31: String? = ""
            var field36: String? = ""
            var field2 = null as String?
            var field3 = null as String?
            var field4 = null as String?
            var field5 = null as String?
            var field8 = null as String?
            var field12 = null as String?
            var field19 = null as String?
            var field21 = null as Boolean?
            var field23 = null as MutableList<String?>?
            var field24 = null as String?
            var field27 = null as String?
            var field35 = null as String?
            var field30 = 100
            // field9 and field16 default to true, field30 to 100, and field11 to Int.MIN_VALUE
            // widened to a Long. The reader keeps these when the matching id is absent.
            var field9 = true
            var field16 = true
            var field11 = -2147483648L
            while (source.dataPosition() < end) {
                val header = source.readInt()
                when (header.toChar()) {
                    '\u0002' -> field2 = w1_2.u(source, header)
                    '\u0003' -> field3 = w1_2.u(source, header)
                    '\u0004' -> field4 = w1_2.u(source, header)
                    '\u0005' -> field5 = w1_2.u(source, header)
                    '\u0006' -> field6 = w1_2.Q(source, header)
                    '\u0007' -> field7 = w1_2.Q(source, header)
                    '\b' -> field8 = w1_2.u(source, header)
                    '\t' -> field9 = w1_2.O(source, header)
                    '\n' -> field10 = w1_2.O(source, header)
                    '\u000b' -> field11 = w1_2.Q(source, header)
                    '\u000c' -> field12 = w1_2.u(source, header)
                    '\u000e' -> field14 = w1_2.Q(source, header)
                    '\u000f' -> field15 = w1_2.P(source, header)
                    '\u0010' -> field16 = w1_2.O(source, header)
                    '\u0012' -> field18 = w1_2.O(source, header)
                    '\u0013' -> field19 = w1_2.u(source, header)
                    '\u0015' -> {
                        val size = w1_2.R(source, header)
                        if (size == 0) {
                            field21 = null
                        } else {
                            // The nullable Boolean is stored as a 4-byte int, with nonzero meaning
                            // true; a zero size leaves it null.
                            w1_2.Y(source, size, 4)
                            field21 = source.readInt() != 0
                        }
                    }
                    '\u0016' -> field22 = w1_2.Q(source, header)
                    '\u0017' -> {
                        val size = w1_2.R(source, header)
                        val pos = source.dataPosition()
                        if (size == 0) {
                            field23 = null
                        } else {
                            // This reads the string list, then moves to pos + size so that the
                            // following header lines up.
                            field23 = source.createStringArrayList()
                            source.setDataPosition(pos + size)
                        }
                    }
                    '\u0018' -> field24 = w1_2.u(source, header)
                    '\u0019' -> field25 = w1_2.u(source, header)
                    '\u001a' -> field26 = w1_2.u(source, header)
                    '\u001b' -> field27 = w1_2.u(source, header)
                    '\u001c' -> field28 = w1_2.O(source, header)
                    '\u001d' -> field29 = w1_2.Q(source, header)
                    '\u001e' -> field30 = w1_2.P(source, header)
                    '\u001f' -> field31 = w1_2.u(source, header)
                    ' ' -> field32 = w1_2.P(source, header)
                    '"' -> field34 = w1_2.Q(source, header)
                    '#' -> field35 = w1_2.u(source, header)
                    '$' -> field36 = w1_2.u(source, header)
                    '%' -> field37 = w1_2.Q(source, header)
                    '&' -> field38 = w1_2.P(source, header)
                    else -> w1_2.S(source, header)
                }
            }
            w1_2.x(source, end)
            // Arguments follow ascending field id, skipping the ids this branch does not read.
            FullSettings(
                field2,
                field3,
                field4,
                field5,
                field6,
                field7,
                field8,
                field9,
                field10,
                field11,
                field12,
                field14,
                field15,
                field16,
                field18,
                field19,
                field21,
                field22,
                field23,
                field24,
                field25,
                field26,
                field27,
                field28,
                field29,
                field30,
                field31,
                field32,
                field34,
                field35,
                field36,
                field37,
                field38
            )
        }
    }

    /**
     * Returns an array of the same type createFromParcel builds for this kind, so the two methods
     * must keep the same kind numbers. Any kind outside 0 to 28 gets FullSettings.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ParcelNode>(size)
        1 -> arrayOfNulls<ParcelLeaf>(size)
        2 -> arrayOfNulls<TextValue>(size)
        3 -> arrayOfNulls<AuthBackend>(size)
        4 -> arrayOfNulls<ParcelPair>(size)
        5 -> arrayOfNulls<District>(size)
        6 -> arrayOfNulls<Region>(size)
        7 -> arrayOfNulls<Town>(size)
        8 -> arrayOfNulls<Type>(size)
        9 -> arrayOfNulls<Document>(size)
        10 -> arrayOfNulls<Photo>(size)
        11 -> arrayOfNulls<DefaultCallback>(size)
        12 -> arrayOfNulls<TaskFilter>(size)
        13 -> arrayOfNulls<Price>(size)
        14 -> arrayOfNulls<IntHolder>(size)
        15 -> arrayOfNulls<FlagHolder>(size)
        16 -> arrayOfNulls<JsonConverted>(size)
        17 -> arrayOfNulls<JsonConvertedPrice>(size)
        18 -> arrayOfNulls<JsonPrice>(size)
        19 -> arrayOfNulls<PeriodSpan>(size)
        20 -> arrayOfNulls<WideDetail>(size)
        21 -> arrayOfNulls<BundleWrapper>(size)
        22 -> arrayOfNulls<BundleHolder>(size)
        23 -> arrayOfNulls<TaggedRecord>(size)
        24 -> arrayOfNulls<ValueTriple>(size)
        25 -> arrayOfNulls<PayloadBlob>(size)
        26 -> arrayOfNulls<IntList>(size)
        27 -> arrayOfNulls<ItemList>(size)
        28 -> arrayOfNulls<ItemEntry>(size)
        else -> arrayOfNulls<FullSettings>(size)
    }



    /**
     * Writers for the tagged layout read back by kinds 23 and 28.
     */
    companion object {
        /**
         * Writes a TaggedRecord under ids 2 to 5, the ids the kind 23 branch reads.
         */
        @JvmStatic
        fun writeRecord(
            record: TaggedRecord,
            dest: Parcel,
            flags: Int
        ) {
            val name = record.name
            // The value returned by a2_2.G is passed to a2_2.J at the end, so every field write
            // must come between the two calls.
            val header = a2_2.G(dest, 20293)
            a2_2.D(dest, 2, name)
            // flags is passed on for the nested holder only; the other fields do not use it.
            a2_2.C(dest, 3, record.holder, flags)
            a2_2.D(dest, 4, record.tag)
            val stamp = record.stamp
            // Id 5 goes with width 8, and the 8-byte long is written right after it.
            a2_2.L(dest, 5, 8)
            dest.writeLong(stamp)
            a2_2.J(dest, header)
        }

        /**
         * Writes an ItemEntry under ids 1 to 8, matching the kind 28 reader. Unlike writeRecord,
         * it takes no flags.
         */
        @JvmStatic
        fun writeEntry(
            entry: ItemEntry,
            dest: Parcel
        ) {
            val id = entry.id
            val header = a2_2.G(dest, 20293)
            // Id 1 uses width 4 for the int; the widths passed to a2_2.L here match the widths the
            // reader passes to w1_2.Y.
            a2_2.L(dest, 1, 4)
            dest.writeInt(id)
            a2_2.D(dest, 2, entry.title)
            val time = entry.time
            a2_2.L(dest, 3, 8)
            dest.writeLong(time)
            val count = entry.count
            // optional values are written only when present
            if (count != null) {
                a2_2.L(dest, 4, 8)
                dest.writeLong(count)
            }
            val rating = entry.rating
            if (rating != null) {
                // Width 4 goes with the float, as the reader expects for id 5.
                a2_2.L(dest, 5, 4)
                dest.writeFloat(rating)
            }
            a2_2.D(dest, 6, entry.subtitle)
            a2_2.D(dest, 7, entry.note)
            val score = entry.score
            if (score != null) {
                // Width 8 goes with the double written under id 8.
                a2_2.L(dest, 8, 8)
                dest.writeDouble(score)
            }
            // This closes the region opened by a2_2.G, using the value G returned.
            a2_2.J(dest, header)
        }
    }

}
