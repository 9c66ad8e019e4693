package app.upload.adapter

import android.view.View
import androidx.lifecycle.viewModelScope
import by.dorrinix.uploader.feature.uploader.removeImage
import by.dorrinix.uploader.feature.uploader.startUploadCoroutine
import kotlinx.coroutines.launch

/**
 * Clicks on an upload row's status views; [kind] 0 is the retry button (the upload starts again), 1 the error
 * mark and 2 the remove button (the photo leaves the queue).
 */
class StatusClickListener(private val holder: UploadStatusViewHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = holder.callbacks
        // A row that is no longer bound to an upload ignores the click.
        val upload = adapter.images?.getOrNull(holder.bindingAdapterPosition) ?: return
        val viewModel = adapter.uploader.viewModel
        viewModel.viewModelScope.launch {
            when (kind) {
                0 -> viewModel.startUploadCoroutine(upload)
                else -> viewModel.removeImage(upload)
            }
        }
    }
}
