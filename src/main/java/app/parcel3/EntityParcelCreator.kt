/*
 * Rebuilds service entity objects from an Android Parcel, with one creator instance per entity
 * type selected by an integer id. createFromParcel reads one type's fields in a fixed order and
 * passes them straight to that type's constructor. Nested entities are rebuilt inline through
 * creators obtained with parcelableCreator, and those creators can lead back into other branches
 * here. newArray builds a typed array for the same id. Both methods branch on the same numbering,
 * so an id must name the same type in each, and each branch must read values in exactly the order
 * they were written.
 */
package app.parcel3

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import analytics.params.AnalyticsParams
import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import by.dorrinix.sm.core.backend.entity.services.profile.Executor
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType
import by.dorrinix.sm.core.backend.entity.services.profile.LegalInfo
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.profile.RatesCustomer
import by.dorrinix.sm.core.backend.entity.services.profile.RatesExecutor
import by.dorrinix.sm.core.backend.entity.services.profile.Rating
import by.dorrinix.sm.core.backend.entity.services.profile.RatingCustomer
import by.dorrinix.sm.core.backend.entity.services.profile.RatingExecutor
import by.dorrinix.sm.core.backend.entity.services.profile.Stars
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfo
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoExecutor
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoProfile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalExecutor
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalPermissions
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalStatus
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.Author
import by.dorrinix.sm.core.backend.entity.services.task.AuthorRating
import by.dorrinix.sm.core.backend.entity.services.task.Deleted
import by.dorrinix.sm.core.backend.entity.services.task.DeletedUserRole
import by.dorrinix.sm.core.backend.entity.services.task.Location
import by.dorrinix.sm.core.backend.entity.services.task.Permissions
import by.dorrinix.sm.core.backend.entity.services.task.Quantity
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionPermissions
import by.dorrinix.sm.core.backend.entity.services.task.SectionBalance
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact
import java.util.Date

/**
 * Parcelable creator shared by the service entities; [id] selects which entity type is read.
 */
class EntityParcelCreator(val id: Int) : Parcelable.Creator<Any> {
    /**
     * The suppression covers the map cast in the analytics branch. Generic types are erased, so
     * that cast cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any {
        // Any id outside 0 to 28, including negative ids, falls through to the TaskFull branch. An
        // unknown id therefore does not throw here; the parcel is simply read as a TaskFull.
        return when (id) {
            // Convention used across the branches: a nullable value is preceded by an int marker.
            // A marker of 0 means null and nothing more is read for that field; any other value
            // means the field's data follows. For example, a null ExecutorType consumes one int,
            // while a present one consumes an int and then its name as a string.
            0 -> {
                // A nullable list is read as a marker, then a size, then the elements. A list of
                // two Photos is 1, 2, then two Photo bodies; a null list is a single 0. The last
                // field is a nullable boolean that takes up to two ints: 0 for null, 1 then 0 for
                // false, 1 then 1 for true.
                Executor(
                    if (parcel.readInt() == 0) null else ExecutorType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<LegalInfo>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Document>(size).apply { repeat(size) { add(parcelableCreator<Document>().createFromParcel(parcel)) } }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Photo>(size).apply { repeat(size) { add(parcelableCreator<Photo>().createFromParcel(parcel)) } }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Long>(size).apply { repeat(size) { add(parcel.readLong()) } }
                    },
                    if (parcel.readInt() == 0) null else ExecutorStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            // The first string is required. If a null string was written there, the !! throws
            // NullPointerException.
            1 -> {
                LegalInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }
            // Profile mixes two nested encodings. readParcelable reads a class name written ahead
            // of the object and can return null on its own. The parcelableCreator fields carry no
            // class name, so they rely on an explicit marker or on always being present. Rating
            // has no marker, so it must always be present. The Date is cast to a non-null type, so
            // a null written there makes the cast throw.
            2 -> {
                Profile(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(Profile::class.java.classLoader),
                    parcel.readParcelable(Profile::class.java.classLoader),
                    parcel.createStringArrayList(),
                    parcelableCreator<Rating>().createFromParcel(parcel),
                    ProfileStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcelableCreator<StatusInfo>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readSerializable() as Date,
                    parcel.readParcelable(Profile::class.java.classLoader),
                    parcel.readParcelable(Profile::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<Executor>().createFromParcel(parcel),
                    parcel.readParcelable(Profile::class.java.classLoader)
                )
            }
            // A single float with no null marker.
            3 -> {
                RatesCustomer(
                    parcel.readFloat()
                )
            }
            // Each of the three floats is nullable on its own. For example, if the first and third
            // are present and the second is absent, five values are consumed: 1, f, 0, 1, f.
            4 -> {
                RatesExecutor(
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }
            // Example: customer rating absent and executor rating present reads 0, then 1, then a
            // RatingExecutor body in the layout of branch 7.
            5 -> {
                Rating(
                    if (parcel.readInt() == 0) null else parcelableCreator<RatingCustomer>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<RatingExecutor>().createFromParcel(
                        parcel
                    )
                )
            }
            // RatesCustomer and the int count are always present and carry no marker; only the
            // Stars block is optional.
            6 -> {
                RatingCustomer(
                    parcelableCreator<RatesCustomer>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Stars>().createFromParcel(parcel)
                )
            }
            // The rates block, the int and the float each have their own marker, so any
            // combination of them can be null.
            7 -> {
                RatingExecutor(
                    if (parcel.readInt() == 0) null else parcelableCreator<RatesExecutor>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }
            // Five plain ints with no markers and no range check. Whatever was written is passed
            // to the constructor unchanged.
            8 -> {
                Stars(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            // The profile part is always present; only the executor part is preceded by a marker.
            9 -> {
                StatusInfo(
                    parcelableCreator<StatusInfoProfile>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<StatusInfoExecutor>().createFromParcel(
                        parcel
                    )
                )
            }
            // The enum is stored by name. valueOf throws IllegalArgumentException if the name
            // matches no current constant. The Date is required.
            10 -> {
                StatusInfoExecutor(
                    ExecutorStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readSerializable() as Date
                )
            }
            // Same layout as branch 10, but with a ProfileStatus name in place of an
            // ExecutorStatus name.
            11 -> {
                StatusInfoProfile(
                    ProfileStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readSerializable() as Date
                )
            }
            // The two dates use readSerializable, which records null by itself, so they need no
            // marker and are cast to a nullable Date. One nested field uses readParcelable with
            // its class name, while Task and the other nested objects use markers.
            12 -> {
                Proposal(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ProposalStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcelableCreator<ProposalExecutor>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ProposalPermissions>().createFromParcel(
                        parcel
                    ),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Task>().createFromParcel(parcel),
                    parcel.readParcelable(Proposal::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<Unread>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            // createStringArrayList handles a null list by itself through a negative written
            // length, so no marker is read before it. The Photo list that follows uses the
            // marker-and-size pattern.
            13 -> {
                ProposalExecutor(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readParcelable(ProposalExecutor::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<RatingExecutor>().createFromParcel(
                        parcel
                    ),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<Photo>(size).apply { repeat(size) { add(parcelableCreator<Photo>().createFromParcel(parcel)) } }
                    }
                )
            }
            // Each flag takes exactly one int; any nonzero value reads as true, so null cannot be
            // represented.
            14 -> {
                ProposalPermissions(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            // Both strings are required; a null string in either position throws at the !!.
            15 -> {
                Region(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }
            // Same list pattern as in the Executor branch: marker, size, then elements. The
            // permissions block after the list has its own marker.
            16 -> {
                RespondBalance(
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<RespondSectionBalance>(size).apply {
                            // Each element is read inline in the layout of branch 25, without a
                            // per-element null marker, so the list itself cannot hold nulls.
                            repeat(size) {
                                add(
                                    parcelableCreator<RespondSectionBalance>().createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<RespondSectionPermissions>().createFromParcel(
                        parcel
                    )
                )
            }
            // The map size is read with no null marker, followed by alternating keys and values.
            // Size 2 reads 2, k1, v1, k2, v2. A repeated key replaces the earlier value, so the
            // map can hold fewer entries than the size says. A negative size makes the
            // LinkedHashMap constructor throw IllegalArgumentException.
            17 -> {
                AnalyticsParams(
                    parcel.readInt().let { size ->
                        LinkedHashMap<String?, String?>(size).apply {
                            // Kotlin evaluates arguments left to right, so in each pair the key
                            // string is consumed before the value string.
                            repeat(size) { put(parcel.readString(), parcel.readString()) }
                        }
                    } as LinkedHashMap<String, String>
                )
            }
            // The first int is required and the second is nullable. The three strings can be null
            // through readString's own handling. Each of the four nullable booleans consumes one
            // or two ints.
            18 -> {
                Section(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            // Four fields go through readParcelable, each carrying its own class name and null
            // state. AuthorRating uses a marker, and the trailing Date is nullable through
            // readSerializable.
            19 -> {
                Author(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readParcelable(Author::class.java.classLoader),
                    parcel.readParcelable(Author::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<AuthorRating>().createFromParcel(
                        parcel
                    ),
                    parcel.readParcelable(Author::class.java.classLoader),
                    parcel.readParcelable(Author::class.java.classLoader),
                    parcel.readSerializable() as Date?
                )
            }
            // An int followed by a float, with no markers; both are always present.
            20 -> {
                AuthorRating(
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }
            // The role is an optional enum name behind a marker, followed by a string that may
            // itself be null.
            21 -> {
                Deleted(
                    if (parcel.readInt() == 0) null else DeletedUserRole.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }
            // Two optional longs behind markers, then five strings read directly. Each string may
            // be null through readString.
            22 -> {
                Location(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            // Six booleans, each exactly one int with nonzero meaning true. There are no markers,
            // so none of them can be null.
            23 -> {
                Permissions(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            // Reads one nullable int: either 0 alone, or a nonzero marker followed by the value.
            24 -> {
                Quantity(
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            // SectionBalance and the permissions are always present with no marker; the price and
            // the section are optional. In branch 16 the same permissions type is preceded by a
            // marker. The writer must therefore match each site separately.
            25 -> {
                RespondSectionBalance(
                    parcelableCreator<SectionBalance>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<JsonPrice>().createFromParcel(parcel),
                    parcelableCreator<RespondSectionPermissions>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Section>().createFromParcel(parcel)
                )
            }
            // A single flag stored as one int.
            26 -> {
                RespondSectionPermissions(
                    parcel.readInt() != 0
                )
            }
            // Two required ints in a fixed order. Swapping them on the write side would go
            // unnoticed, because both are ints.
            27 -> {
                SectionBalance(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            // The two Price fields are told apart only by position. Writing them in the opposite
            // order would silently swap them, because they have the same type and layout.
            28 -> {
                Task(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Section>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TaskStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Quantity>().createFromParcel(parcel),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Deleted>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Unread>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Contact>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Author>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Permissions>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            else -> {
                // Both longs, the status name and the second Date are required. The document and
                // photo lists have no null marker, only a size followed by elements. An empty list
                // is therefore a single 0, and a null list cannot be represented.
                TaskFull(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    TaskStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Section>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Contact>().createFromParcel(parcel),
                    parcel.readSerializable() as Date,
                    parcel.readInt().let { size ->
                        ArrayList<Document>(size).apply {
                            // Each Document body is read inline through its creator, with no class
                            // name and no per-element marker.
                            repeat(size) {
                                add(
                                    parcelableCreator<Document>().createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    },
                    parcel.readInt().let { size ->
                        ArrayList<Photo>(size).apply {
                            // Photos follow the documents directly, in the same size-then-bodies
                            // layout.
                            repeat(size) {
                                add(
                                    parcelableCreator<Photo>().createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<Deleted>().createFromParcel(parcel),
                    parcel.readParcelable(TaskFull::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcelableCreator<Permissions>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Unread>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Author>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Quantity>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<RespondSectionBalance>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
        }
    }

    /**
     * The array keeps the element type of the chosen entity. For example, id 15 with size 3 gives
     * a Region array of three nulls. The cast to Array<Any?> only checks for an object array, so
     * it succeeds, but storing an object of another type would raise ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The numbering matches createFromParcel. Ids above 28, or below 0, produce TaskFull
        // arrays, in line with that method's else branch.
        return when (id) {
            0 -> arrayOfNulls<Executor>(size)
            1 -> arrayOfNulls<LegalInfo>(size)
            2 -> arrayOfNulls<Profile>(size)
            3 -> arrayOfNulls<RatesCustomer>(size)
            4 -> arrayOfNulls<RatesExecutor>(size)
            5 -> arrayOfNulls<Rating>(size)
            6 -> arrayOfNulls<RatingCustomer>(size)
            7 -> arrayOfNulls<RatingExecutor>(size)
            8 -> arrayOfNulls<Stars>(size)
            9 -> arrayOfNulls<StatusInfo>(size)
            10 -> arrayOfNulls<StatusInfoExecutor>(size)
            11 -> arrayOfNulls<StatusInfoProfile>(size)
            12 -> arrayOfNulls<Proposal>(size)
            13 -> arrayOfNulls<ProposalExecutor>(size)
            14 -> arrayOfNulls<ProposalPermissions>(size)
            15 -> arrayOfNulls<Region>(size)
            16 -> arrayOfNulls<RespondBalance>(size)
            17 -> arrayOfNulls<AnalyticsParams>(size)
            18 -> arrayOfNulls<Section>(size)
            19 -> arrayOfNulls<Author>(size)
            20 -> arrayOfNulls<AuthorRating>(size)
            21 -> arrayOfNulls<Deleted>(size)
            22 -> arrayOfNulls<Location>(size)
            23 -> arrayOfNulls<Permissions>(size)
            24 -> arrayOfNulls<Quantity>(size)
            25 -> arrayOfNulls<RespondSectionBalance>(size)
            26 -> arrayOfNulls<RespondSectionPermissions>(size)
            27 -> arrayOfNulls<SectionBalance>(size)
            // 28 is the last explicit id. The else arm covers TaskFull, in the same way as in
            // createFromParcel.
            28 -> arrayOfNulls<Task>(size)
            else -> arrayOfNulls<TaskFull>(size)
        } as Array<Any?>
    }
}
