/*
 * Moves photos between the uploader and TaskFormModel.attachments. onFirstViewAttach turns the
 * stored photos into uploads for the view and picks the content mode. savePhotos turns finished
 * uploads back into Photo objects and replaces the stored list.
 */
package by.dorrinix.sm.feature.create_task.step_one

import android.net.Uri

import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus

import moxy.InjectViewState

import util.parseUri

@InjectViewState
class CreateTaskStepOnePresenter(
  private val photoRepository: TaskFormModel,
  private val analytics: AnalyticsTracker2
) : BaseMvpPresenter<StepOneView>() {

  fun savePhotos(list: List<ImageUpload>) {
    // Only uploads with SUCCESS status and a non-null images map become photos; the others are
    // dropped.
    val items: List<Photo> = list
      .filter { it.status == ImageUploadStatus.SUCCESS }
      .mapNotNull { up ->
        up.images?.let { images ->
          val data = parseUri(images["original"])!!
          // The sized versions may come out null.
          val thumb = parseUri(images["280x280"])
          val preview640x320 = parseUri(images["640x320"])
          val preview2100x1200 = parseUri(images["2100x1200"])
          Photo(
            originalUrl = data,
            p280x280Url = thumb,
            p640x320 = preview640x320,
            p2100x1200Url = preview2100x1200,
          )
        }
      }

    photoRepository.attachments.apply {
      // Clear and then add replaces the list, so an empty input leaves no attachments.
      clear()
      addAll(items)
    }
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    viewState.also {
      it.showImages(photoRepository.attachments.map {
        ImageUpload(
          it.p280x280Url?.hashCode().toString(),
          ImageUploadStatus.SUCCESS,
          Uri.EMPTY,
          hashMapOf(
            "original" to it.originalUrl.toString(),
            "2100x1200" to it.p2100x1200Url.toString(),
            "280x280" to it.p280x280Url.toString(),
            "640x320" to it.p640x320.toString()
          )
        )
      })
      // With no task in the model, the view shows the "with photos" content.
      it.setUpContent(photoRepository.task == null)
    }
  }
}
