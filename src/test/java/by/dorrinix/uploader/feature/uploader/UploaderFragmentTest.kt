package by.dorrinix.uploader.feature.uploader

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.layOut
import by.dorrinix.sm.signIn
import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.core.utils.MediaStoreRepository
import by.dorrinix.sm.R
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOneFragment
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import photo.Photo
import standin.backend.BackendState
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.io.ByteArrayInputStream

/**
 * On create-task step one the uploader opens the photo picker from its gallery cell; the photo picked there
 * goes up to the upload host with the signed-in user's token and, once processed, is what the step saves on the task
 * form.
 */
@RunWith(RobolectricTestRunner::class)
class UploaderFragmentTest {

    /** The device's gallery: one JPEG, listed by id and named as the media provider does (its bytes: [photoBytes]). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            if (projection?.contains(MediaStore.Images.ImageColumns.DISPLAY_NAME) == true) {
                MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME)).apply { addRow(arrayOf<Any>("beach.jpg")) }
            } else {
                MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { addRow(arrayOf<Any>(PHOTO_ID)) }
            }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            const val PHOTO_ID = 42L
        }
    }

    /** Lays the list out and clicks the view [viewId] of its row at [position] (the row itself with no id). */
    private fun RecyclerView.clickItem(position: Int, viewId: Int? = null) {
        layOut(this)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) row else row.findViewById<View>(viewId)).performClick()
    }

    private val application get() = RuntimeEnvironment.getApplication()
    private val photoBytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())

    /** A signed-in user on create-task step one with the gallery's photo readable; returns the user and the screen. */
    private fun stepOneOfASignedInUser(): Pair<BackendState.User, ActivityController<CreateTaskActivity>> {
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        Robolectric.buildContentProvider(Gallery::class.java).create(MediaStore.AUTHORITY)
        shadowOf(application.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.PHOTO_ID)
        ) { ByteArrayInputStream(photoBytes) }
        MediaStoreRepository.cachedImages = null
        val user = StandInBackend.state.addUser("photos-${StandInBackend.state.nextId()}@example.test", "secret1")
        signIn(user)
        val controller = Robolectric.buildActivity(CreateTaskActivity::class.java, CreateTaskActivity.createIntent(application)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return user to controller
    }

    private fun CreateTaskActivity.uploader() =
        (supportFragmentManager.findFragmentById(R.id.content) as CreateTaskStepOneFragment).findUploaderFragment()!!

    /** Clicks the gallery strip's first cell and returns the picker screen it asks for. */
    private fun openPicker(createTask: CreateTaskActivity): Intent {
        createTask.uploader().requireView().findViewById<RecyclerView>(by.dorrinix.uploader.R.id.uploader_gallery_photos_recycler).clickItem(0)
        return shadowOf(createTask).nextStartedActivityForResult.intent
    }

    @Test
    fun aPickedPhotoIsUploadedAndSavedOnTheTaskForm() {
        val (user, controller) = stepOneOfASignedInUser()
        val createTask = controller.get()
        val uploader = createTask.uploader()

        // The strip's first cell opens the picker.
        val pickerIntent = openPicker(createTask)
        assertEquals(PhotosPickerActivity::class.java.name, pickerIntent.component!!.className)
        val picker = Robolectric.buildActivity(PhotosPickerActivity::class.java, pickerIntent).setup().get()
        idleUntil { picker.recyclerView?.adapter?.itemCount == 1 }
        // With no photo chosen, the add button leaves the picker open.
        picker.findViewById<View>(by.dorrinix.uploader.R.id.buttonAddPhotos).performClick()
        assertFalse(picker.isFinishing)
        picker.recyclerView!!.clickItem(0, by.dorrinix.uploader.R.id.photo_file_image)
        picker.findViewById<View>(by.dorrinix.uploader.R.id.buttonAddPhotos).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(createTask).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        idleUntil { uploader.viewModel.queue.singleOrNull()?.status == ImageUploadStatus.SUCCESS }
        val upload = StandInBackend.state.uploads.single { it.userId == user.id }
        assertEquals("beach.jpg", upload.fileName)
        assertTrue(upload.bytes.contentEquals(photoBytes))

        controller.pause()
        val stepOne = createTask.supportFragmentManager.findFragmentById(R.id.content) as CreateTaskStepOneFragment
        val attachments = stepOne.scope.koinScope.get<TaskFormModel>(TaskFormModel::class, null, null).attachments
        assertEquals(listOf("https://upload.api.${StandInBackend.domain}/files/${upload.id}/original"), attachments.map { it.originalUrl.toString() })
    }

    /** A photo that can't be read is not sent: its row waits for a retry and the error is shown. */
    @Test
    fun aPhotoThatCantBeReadWaitsForARetry() {
        val (user, controller) = stepOneOfASignedInUser()
        val createTask = controller.get()
        val unreadable = Photo(7, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7))
        shadowOf(createTask).receiveResult(openPicker(createTask), Activity.RESULT_OK, Intent().putExtra("photos", arrayListOf(unreadable)))

        val snackbar = { createTask.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text) }
        idleUntil { createTask.uploader().viewModel.queue.singleOrNull()?.status == ImageUploadStatus.RETRY && snackbar() != null }
        assertEquals(ImageUploadStatus.RETRY, createTask.uploader().viewModel.queue.single().status)
        assertTrue(StandInBackend.state.uploads.none { it.userId == user.id })
        assertEquals(createTask.getString(R.string.error_default), snackbar()?.text.toString())
    }
}
