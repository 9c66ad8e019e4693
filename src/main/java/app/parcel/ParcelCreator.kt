/*
 * Rebuilds many unrelated Parcelable types from a Parcel, with the constructor's kind choosing
 * which one: kinds 0 through 28 each map to one type, and any other kind falls through to
 * MediaSessionCompat.Token. createFromParcel and newArray switch on the same kind, so one instance
 * always decodes and sizes arrays for the same type. Parcel reads are positional, so each branch
 * must read values in exactly the order its writer wrote them. Some branches hand the Parcel to a
 * constructor or to another creator, including a fresh ParcelCreator(8) that reads a nested Price.
 */
package app.parcel

import app.model.NamedTimedItem
import app.model.PendingActionItem
import app.model.ToggleTextItem
import app.sequence.SequenceHolder
import app.support.IntArrayHolder
import app.support.IntArrayPairHolder
import app.support.IntPairFlag
import android.app.PendingIntent
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.versionedparcelable.ParcelImpl
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.core.entity.payment.Price
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.material.textfield.TextInputLayout
import payment.AccountBalanceEntity
import payment.PaymentMethodEntity
import payment.card.CreditCardEntity
import photo.Photo2
import ui.inputlayout.internal.InputLayoutSavedState

/**
 * Fixed at construction and read by both methods on every call, so each instance serves one type
 * only; kinds 17 and 18 both yield UserCredentials.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch consumes exactly the bytes its writer produced, and Kotlin evaluates constructor
     * arguments left to right, so reordering any read shifts every value after it; only case 24
     * can return null directly.
     */
    override fun createFromParcel(p0: Parcel): Any? {
        when (kind) {
            0 -> return ParcelNode(p0).apply {
                // readValue reads a type-tagged value, so a written null comes back as a null Int;
                // ParcelNode's class loader is passed for the read.
                value = p0.readValue(ParcelNode::class.java
                    .classLoader) as Int?
            }
            1 -> return IntPairFlag().apply {
                first = p0.readInt()
                second = p0.readInt()
                // Booleans are stored as ints and only exactly 1 reads as true, so a stored 2
                // gives false here.
                flag = p0.readInt() == 1
            }
            2 -> return IntArrayHolder().apply {
                first = p0.readInt()
                second = p0.readInt()
                flag = p0.readInt() == 1
                // An explicit length comes first, and readIntArray then checks its own length
                // prefix against the array size and throws on a mismatch. For three values the
                // writer must emit 3 and then 3, a, b, c. A length of 0 or less skips the array
                // read and leaves values as it was.
                val alen = p0.readInt()
                if (alen > 0) {
                    values = IntArray(alen).also { p0.readIntArray(it) }
                }
            }
            3 -> return IntArrayPairHolder().apply {
                first = p0.readInt()
                second = p0.readInt()
                val alen = p0.readInt()
                // The size is kept even when it is zero or negative, unlike the array itself.
                firstSize = alen
                if (alen > 0) {
                    firstValues = IntArray(alen).also { p0.readIntArray(it) }
                }
                val blen = p0.readInt()
                secondSize = blen
                if (blen > 0) {
                    secondValues = IntArray(blen).also { p0.readIntArray(it) }
                }
                // The three flags follow both arrays, and each is true only for a stored 1.
                firstFlag = p0.readInt() == 1
                secondFlag = p0.readInt() == 1
                thirdFlag = p0.readInt() == 1
                // Elements are read with IntArrayHolder's class loader, which lets Parcelable
                // entries of that type resolve.
                items = p0.readArrayList(IntArrayHolder::class.java
                    .classLoader)
            }
            // The constructor reads the superclass state first, and the single expanded byte
            // follows it; only byte 1 means true.
            4 -> return InputLayoutSavedState(p0,
                TextInputLayout::class.java.classLoader)
                .apply {
                    expanded = p0.readByte().toInt() == 1
                }
            // The id int comes before the Uri, and a null Uri throws NullPointerException through
            // !!.
            5 -> return Photo2(p0.readInt(),
                p0.readParcelable<Uri>(Photo2::class.java
                    .classLoader)!!)
            6 -> return ParcelImpl.CREATOR.createFromParcel(p0)
            7 -> return Limits(p0.readString(), p0.readString())
            8 -> return Price(p0.readString(), p0.readString())
            // Layout: a non-null string, two booleans stored as ints where any nonzero value is
            // true, one int, a nullable string, and three more ints.
            9 -> return CreditCardEntity(
                p0.readString()!!,
                p0.readInt() != 0,
                p0.readInt() != 0,
                p0.readInt(),
                p0.readString(),
                p0.readInt(),
                p0.readInt(),
                p0.readInt())
            // A presence int comes first: 0 gives null, and any other value means a Price follows
            // as two strings, decoded by a kind-8 creator.
            10 -> return AccountBalanceEntity(
                if (p0.readInt() == 0) null else ParcelCreator(8).createFromParcel(
                    p0) as Price)
            // The enum is stored by name behind a presence int, and a name that valueOf does not
            // know throws IllegalArgumentException. Limits is read through its own CREATOR only
            // after a nonzero marker, and a final int gives a boolean that is true when nonzero.
            11 -> return PaymentMethodEntity(
                if (p0.readInt() == 0) null else PaymentMethodType.valueOf(
                    p0.readString()!!),
                p0.readString(),
                p0.readParcelable(PaymentMethodEntity::class.java
                    .classLoader),
                if (p0.readInt() != 0) Limits.CREATOR.createFromParcel(
                    p0) else null,
                p0.readInt() != 0)
            // The SequenceHolder constructor reads its own data first, and value is the int that
            // follows.
            12 -> return SequenceHolder(p0).apply {
                value = p0.readInt()
            }
            // After two strings comes an optional map: a presence int, a count m, then m key/value
            // pairs. For m = 2 it reads k1, v1, k2, v2. A null key or value throws, a repeated key
            // keeps its last value, and LinkedHashMap keeps the written order.
            13 -> return CaptchaRequired(
                p0.readString(),
                p0.readString(),
                if (p0.readInt() != 0) {
                    val m = p0.readInt()
                    LinkedHashMap<String, String>(m).also {
                        for (i in 0 until m)
                            it[p0.readString()!!] = p0.readString()!!
                    }
                } else null)
            // The Long is optional: a 0 marker gives null with no long read, and any other marker
            // is followed by the long.
            14 -> return OnlinerUser(
                if (p0.readInt() == 0)
                    null
                else
                    p0.readLong(),
                p0.readString(),
                p0.readString(),
                p0.readString()
            )
            15 -> return SocialUser(p0.readString(),
                p0.readString(), p0.readString())
            // A nullable Boolean takes two ints: a marker of 0 gives null, otherwise the second
            // int decides, so 1,0 reads false and 1,5 reads true.
            16 -> return User(
                p0.readLong(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                if (p0.readInt() == 0) null else p0.readInt() != 0,
                p0.readString())
            17 -> return UserCredentials(p0)
            18 -> return UserCredentials(p0)
            // A null string is replaced with an empty string, and two ints follow.
            19 -> return ValidationCode(p0.readString() ?: "",
                p0.readInt(), p0.readInt())
            20 -> {
                // Kinds 20 to 22 read fields by id rather than by position: each field begins with
                // a header int, and field.toChar() keeps only its low 16 bits for matching. A
                // field that never appears keeps the default set below, and the loop ends when the
                // position reaches end.
                val end = w1_2.V(p0)
                var ityp = 0
                var itit = 0
                var pi: PendingIntent? = null
                var dsc: String? = null
                // Reads fields by their id until the object's end position; unknown ids are skipped
                while (p0.dataPosition() < end) {
                    val field = p0.readInt()
                    when (field.toChar()) {
                        '\u0001' -> {
                            ityp = w1_2.P(p0, field)
                        }
                        '\u0002' -> {
                            itit = w1_2.P(p0, field)
                        }
                        '\u0003' -> {
                            // The result is cast because the call returns a general type for the
                            // given creator.
                            pi = w1_2.t(p0, field, PendingIntent.CREATOR) as PendingIntent?
                        }
                        '\u0004' -> {
                            dsc = w1_2.u(p0, field)
                        }

                        else -> {
                            w1_2.S(p0, field)
                        }
                    }
                }
                // Runs only after the loop, with the same end that bounded it.
                w1_2.x(p0, end)
                return PendingActionItem(ityp, itit, pi, dsc)
            }
            21 -> {
                val end = w1_2.V(p0)
                var nam: String? = null
                var typ = 0
                // tim stays -1 when field 3 is absent.
                var tim = -1L
                while (p0.dataPosition() < end) {
                    val field = p0.readInt()
                    when (field.toChar()) {
                        '\u0001' -> {
                            nam = w1_2.u(p0, field)
                        }
                        '\u0002' -> {
                            typ = w1_2.P(p0, field)
                        }
                        '\u0003' -> {
                            tim = w1_2.Q(p0, field)
                        }

                        else -> {
                            w1_2.S(p0, field)
                        }
                    }
                }
                w1_2.x(p0, end)
                return NamedTimedItem(nam, typ, tim)
            }
            22 -> {
                val end = w1_2.V(p0)
                var hid = false
                var dsc: String? = null
                var ityp = 0
                var itit = 0
                while (p0.dataPosition() < end) {
                    val field = p0.readInt()
                    when (field.toChar()) {
                        '\u0001' -> {
                            // Field ids do not follow constructor order: field 3 fills itit and
                            // field 4 fills ityp, and these are then passed as (itit, ityp, dsc,
                            // hid).
                            hid = w1_2.O(p0, field)
                        }
                        '\u0002' -> {
                            dsc = w1_2.u(p0, field)
                        }
                        '\u0003' -> {
                            itit = w1_2.P(p0, field)
                        }
                        '\u0004' -> {
                            ityp = w1_2.P(p0, field)
                        }

                        else -> {
                            w1_2.S(p0, field)
                        }
                    }
                }
                w1_2.x(p0, end)
                return ToggleTextItem(itit, ityp, dsc, hid)
            }
            23 -> return MediaBrowserCompat.MediaItem(p0)
            24 -> {
                // The platform MediaDescription is decoded first and then copied into a
                // MediaDescriptionCompat.
                val description = MediaDescription.CREATOR.createFromParcel(p0)
                var compat: MediaDescriptionCompat? = null
                if (description != null) {
                    val mediaId: String? = description.mediaId
                    val title: CharSequence? = description.title
                    val subtitle: CharSequence? = description.subtitle
                    val descriptionText: CharSequence? = description.description
                    val iconBitmap: Bitmap? = description.iconBitmap
                    val iconUri: Uri? = description.iconUri
                    var extras: Bundle? = description.extras
                    // The media URI may be carried in the extras instead of the description itself
                    val mu: Uri? = if (extras != null) {
                        // The class loader is set on the extras before any value is read from the
                        // bundle.
                        extras.classLoader = android.support.v4.media.session.a_2::class.java
                            .classLoader
                        extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    } else null
                    if (mu != null) {
                        // When the extras hold exactly the URI key and the null-bundle key, they
                        // carry nothing else and become null. Otherwise both keys are removed, so
                        // the compat object's extras keep only the other entries.
                        if (extras!!.containsKey(
                                "android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // The media URI found in the extras takes priority, and the description's own
                    // mediaUri is used only when none was found there.
                    compat = MediaDescriptionCompat(mediaId,
                        title,
                        subtitle,
                        descriptionText,
                        iconBitmap,
                        iconUri,
                        extras,
                        mu ?: description.mediaUri)
                    compat.i = description
                }
                // Null when the platform creator produced no description.
                return compat
            }
            25 -> return MediaMetadataCompat(p0)
            // The rating style int is read before the float value.
            26 -> return RatingCompat(p0.readInt(),
                p0.readFloat())
            27 -> return MediaSessionCompat.QueueItem(p0)
            28 -> return MediaSessionCompat.ResultReceiverWrapper().apply {
                // The wrapped receiver is rebuilt with the platform ResultReceiver creator.
                a = ResultReceiver.CREATOR.createFromParcel(p0)
            }
            else -> {
                // Any kind outside 0 to 28 lands here, and readParcelable(null) is given no class
                // loader.
                return MediaSessionCompat.Token(p0.readParcelable(null))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(p0: Int): Array<Any?> {
        when (kind) {
            0 -> return arrayOfNulls<ParcelNode>(p0) as Array<Any?>
            1 -> return arrayOfNulls<IntPairFlag>(p0) as Array<Any?>
            2 -> return arrayOfNulls<IntArrayHolder>(p0) as Array<Any?>
            3 -> return arrayOfNulls<IntArrayPairHolder>(p0) as Array<Any?>
            4 -> return arrayOfNulls<InputLayoutSavedState>(p0) as Array<Any?>
            5 -> return arrayOfNulls<Photo2>(p0) as Array<Any?>
            6 -> return arrayOfNulls<ParcelImpl>(p0) as Array<Any?>
            7 -> return arrayOfNulls<Limits>(p0) as Array<Any?>
            8 -> return arrayOfNulls<Price>(p0) as Array<Any?>
            9 -> return arrayOfNulls<CreditCardEntity>(p0) as Array<Any?>
            10 -> return arrayOfNulls<AccountBalanceEntity>(p0) as Array<Any?>
            11 -> return arrayOfNulls<PaymentMethodEntity>(p0) as Array<Any?>
            12 -> return arrayOfNulls<SequenceHolder>(p0) as Array<Any?>
            13 -> return arrayOfNulls<CaptchaRequired>(p0) as Array<Any?>
            14 -> return arrayOfNulls<OnlinerUser>(p0) as Array<Any?>
            15 -> return arrayOfNulls<SocialUser>(p0) as Array<Any?>
            16 -> return arrayOfNulls<User>(p0) as Array<Any?>
            17 -> return arrayOfNulls<UserCredentials>(p0) as Array<Any?>
            18 -> return arrayOfNulls<UserCredentials>(p0) as Array<Any?>
            19 -> return arrayOfNulls<ValidationCode>(p0) as Array<Any?>
            20 -> return arrayOfNulls<PendingActionItem>(p0) as Array<Any?>
            21 -> return arrayOfNulls<NamedTimedItem>(p0) as Array<Any?>
            22 -> return arrayOfNulls<ToggleTextItem>(p0) as Array<Any?>
            23 -> return arrayOfNulls<MediaBrowserCompat.MediaItem>(p0) as Array<Any?>
            24 -> return arrayOfNulls<MediaDescriptionCompat>(p0) as Array<Any?>
            25 -> return arrayOfNulls<MediaMetadataCompat>(p0) as Array<Any?>
            26 -> return arrayOfNulls<RatingCompat>(p0) as Array<Any?>
            27 -> return arrayOfNulls<MediaSessionCompat.QueueItem>(p0) as Array<Any?>
            28 -> return arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(p0) as Array<Any?>
            else -> return arrayOfNulls<MediaSessionCompat.Token>(p0) as Array<Any?>
        }
    }
}
