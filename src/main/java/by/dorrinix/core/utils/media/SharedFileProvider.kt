/*
 * Keeps the file to share in a companion field visible process-wide and turns it into a content
 * URI through FileProvider; instances only forward their arguments to UploadLauncher.
 */
package by.dorrinix.core.utils.media

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import by.dorrinix.uploader.feature.uploader.Listener
import by.dorrinix.uploader.feature.uploader.UploaderFragment
import java.io.File
import by.dorrinix.uploader.feature.uploader.UploadLauncher

class SharedFileProvider(fragment: UploaderFragment?, listener: Listener?) : UploadLauncher(fragment, listener) {

    companion object {

        var sharedFile: File? = null

        /**
         * Throws NullPointerException while sharedFile is null, so callers check it first, as
         * RevokeFileShareFlow does; the authority must match a FileProvider declared for the app.
         */
        fun getContentUri(context: Context, authority: String): Uri = FileProvider.getUriForFile(
            context, authority, sharedFile!!
        )
    }
}
