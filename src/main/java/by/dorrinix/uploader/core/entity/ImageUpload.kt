/*
 * A Parcelable record of one image upload, whose identity is its id alone. image() prefers the
 * "original" entry of the server's image map over the local file. The parcel layout is a fixed
 * sequence: id, status name, URI, map flag, then the map and the error. createFromParcel must read
 * these in exactly that order.
 */
package by.dorrinix.uploader.core.entity

import config.MediaConfig

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

data class ImageUpload(
    val id: String,
    val status: ImageUploadStatus,
    val imageFile: Uri,
    val images: HashMap<String, String>? = null,
    val error: String? = null
) : Parcelable {

    /**
     * The value of MediaConfig.config is discarded, and the key returned is always the literal
     * string.
     */
    private val originalKey: String
        get() {
            // fails while the uploader config is not initialized
            MediaConfig.config
            return "original"
        }

    fun image(): Uri {
        // A non-empty value under the key is parsed and returned. A missing or empty value falls
        // back to the local imageFile.
        if (images != null && !images[originalKey].isNullOrEmpty()) {
            return images[originalKey]?.let(Uri::parse) ?: Uri.EMPTY
        }
        return imageFile
    }

    /**
     * Equality and hashing use only id, so two copies differing in status, images or error count
     * as the same element.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is ImageUpload) {
            return this.id == other.id
        }
        return false
    }

    // Parcelable
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(status.name)
            writeParcelable(imageFile, flags)
            // The 0/1 flag keeps a null map distinct from an empty one. A present map is written
            // as its size, then key and value strings in alternation.
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dest.writeInt(images.size)
                images.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
            writeString(error)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageUpload> {
        override fun createFromParcel(parcel: Parcel): ImageUpload = with(parcel) {
            val id = readString()!!
            // valueOf throws on an unknown name, so renaming an ImageUploadStatus constant breaks
            // reading parcels that hold the old name.
            val status = ImageUploadStatus.valueOf(readString()!!)
            val imageFile = readParcelable<Uri>(ImageUpload::class.java.classLoader)!!
            val map = if (readInt() == 0) {
                null
            } else {
                val count = readInt()
                HashMap<String, String>(count).apply {
                    for (i in 0 until count) {
                        // The key is read before the value, because Kotlin evaluates arguments
                        // left to right, which matches the write order.
                        put(readString()!!, readString()!!)
                    }
                }
            }
            ImageUpload(
                id = id,
                status = status,
                imageFile = imageFile,
                images = map,
                error = readString()
            )
        }

        override fun newArray(size: Int): Array<ImageUpload?> = arrayOfNulls(size)
    }
}
