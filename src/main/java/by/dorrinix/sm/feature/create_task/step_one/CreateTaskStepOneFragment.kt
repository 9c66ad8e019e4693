/*
 * Runs the photo step of task creation: a child uploader holds the task's photos, and a presenter
 * loads them into it and saves them back. The host activity, when it is a CreateTaskHost, has this
 * fragment as a subscriber from onAttach to onDetach. Titles, labels and the next-step signal go
 * out over EventBus. On every pause the uploader's queue is saved through the presenter. When the
 * fragment is being removed, onPause also takes a bitmap of its view, and onDestroyView then sets
 * that bitmap as the root's background.
 */
package by.dorrinix.sm.feature.create_task.step_one

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.ui.base.MvpFragment

import by.dorrinix.sm.R
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.databinding.FragmentCreateTaskStepOneBinding
import by.dorrinix.sm.feature.create_task.KeyValuePair
import by.dorrinix.sm.feature.create_task.LabelPair
import by.dorrinix.sm.feature.create_task.ProfileEvent
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.feature.uploader.UploadEvent
import by.dorrinix.uploader.feature.uploader.UploaderFragment

import events.EventBus
import snackbar.showSnackbarResource

import io.reactivex.rxjava3.internal.observers.k

import java.util.concurrent.TimeUnit

import moxy.presenter.InjectPresenter

import rx.ErrorHandlers

import screen.CreateTaskHost
import screen.ScreenAware

class CreateTaskStepOneFragment : MvpFragment(), StepOneView,
  UploadEvent, ScreenAware {

  @JvmField
  var animator: Animator? = null
  /**
   * Holds the observer made in onStart so that onStop can dispose it. A new one is made on each
   * start.
   */
  private var subscription: k? = null
  private var binding: FragmentCreateTaskStepOneBinding? = null
  /**
   * Filled only in onPause when the fragment is being removed. onDestroyView uses it once and then
   * clears it.
   */
  private var snapshot: Bitmap? = null

  /**
   * Set in onViewCreated. onDestroyView reads it, so the view must have been created first.
   */
  private lateinit var content: FrameLayout

  /**
   * Builds the presenter from the fragment's Koin scope. With SYNCHRONIZED, concurrent first reads
   * still get one instance.
   */
  val lazyDelegate: Lazy<CreateTaskStepOnePresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    CreateTaskStepOnePresenter(photoRepository = scope.koinScope.get<TaskFormModel>(),
      analytics = scope.koinScope.get<AnalyticsTracker2>())
  }

  /**
   * Moxy fills this field through the binder, which finds it by the name "presenter".
   */
  @InjectPresenter
  lateinit var presenter: CreateTaskStepOnePresenter
  /**
   * Set from outside through setPhotoCount. It is only used as the format argument of the
   * uploading snackbar.
   */
  private var photoCount: Int = 0
  private var subscriberHost: CreateTaskHost? = null

  override fun trackScreen(event: String) {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Other hosts get no registration, and onDetach then has nothing to remove.
    if (context is CreateTaskHost) {
      subscriberHost = context
      context.addSubscriber(this)
    }
  }

  override fun onAttachFragment(childFragment: Fragment) {
    // Lets the uploader report back to this fragment through its UploadEvent methods.
    if (childFragment is UploaderFragment) {
      childFragment.host = this
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentCreateTaskStepOneBinding.inflate(inflater, container, false)
    // Kept so that onViewCreated can reach the root view.
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    // If no snapshot was taken, the background is set to null.
    content.background = snapshot?.let {
      BitmapDrawable(resources, it)
    }
    snapshot = null
    super.onDestroyView()
  }

  override fun onDetach() {
    subscriberHost?.removeSubscriber(this)
    subscriberHost = null
    super.onDetach()
  }

  override fun onPause() {
    // isRemoving is false when the fragment is only paused or backgrounded, so a snapshot is taken
    // only on removal.
    if (isRemoving) {
      val view = requireView()
      // picture of the screen, shown as background in onDestroyView
      snapshot = activity?.let { act ->
        try {
          // The bitmap matches the view's size. A zero width or height makes createBitmap throw,
          // which the catch turns into a null snapshot.
          Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
            // render to a bitmap
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              // On API 26 and later, the window area covered by the view
              // is copied into the bitmap asynchronously, with the callback on the main looper.
              val location = IntArray(2)
              view.getLocationInWindow(location)
              // The request returns before the pixels arrive, so snapshot is assigned at once and
              // filled later on the main thread.
              PixelCopy.request(
                act.window,
                Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                it, PixelCopyListener(),
                Handler(Looper.getMainLooper())
              )
            } else {
              it.let { bitmap ->
                val canvas = Canvas(bitmap)
                // Lays the view out at the origin with its current size before it is drawn into
                // the bitmap.
                view.layout(0, 0, view.width, view.height)
                view.draw(canvas)
                // Detaches the bitmap from the canvas once drawing is done.
                canvas.setBitmap(null);
              }
            }
          }
        } catch (e: Exception) {
          // Any failure leaves no snapshot, so onDestroyView clears the background instead.
          null
        }
      }
    }
    super.onPause()
    // Runs on every pause, not only on removal. With no uploader or no queue, an empty list is
    // saved, which empties the stored attachments.
    val photos = findUploaderFragment()?.viewModel?.queue.orEmpty()
    presenter.savePhotos(photos)
  }

  override fun showImages(images: List<ImageUpload>) {
    // Adds the uploader only once. An uploader that the child manager already holds is kept as it
    // is.
    if (childFragmentManager.findFragmentById(R.id.fWithPhotos) == null) {
      val title = getString(R.string.main_photos)
      val subTitle = getString(R.string.task_add_photos_description)
      val f: Fragment = UploaderFragment.newInstance(title, subTitle, 5, images)
      // The commit still goes through after state has been saved. The transaction may then be
      // missing from the saved state.
      childFragmentManager.beginTransaction()
        .replace(R.id.fWithPhotos, f)
        .commitAllowingStateLoss()
    }
  }

  override fun onResume() {
    super.onResume()
    trackEvent("task_create_images")
  }

  override fun showWaitImageUploadingMessage() {
    // photoCount fills the format argument, so it should be set before this is called.
    showSnackbarResource(R.string.task_photos_saving_description, photoCount)
  }

  fun setPhotoCount(photoCount: Int) {
    this.photoCount = photoCount
  }

  override fun onStart() {
    super.onStart()
    val observer = k({
    }, ErrorHandlers.consumer)
    // The subscription lasts only from onStart to onStop.
    EventBus.events.subscribe(observer)
    subscription = observer

    Handler(Looper.getMainLooper()).postDelayed({
    }, TimeUnit.MILLISECONDS.toMillis(0L))
  }

  override fun onStop() {
    subscription?.dispose()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Throws if onCreateView did not set the binding.
    content = binding!!.root

    // Publishes the step title with a null key.
    EventBus.events.onNext(KeyValuePair(null, getString(R.string.task_create_title_step2)))
  }

  override fun nextStep() {
    // Tells listeners on the bus to move on to the next step.
    EventBus.events.onNext(ProfileEvent())
  }

  override fun setUpContent(withPhotos: Boolean) {
    // With withPhotos true the label uses task_photos_title, otherwise task_photos_without_title.
    // The subtitle is always formatted with 1 and 2.
    EventBus.events.onNext(
      LabelPair(
        getString(if (withPhotos) R.string.task_photos_title else R.string.task_photos_without_title),
        resources.getString(
          R.string.task_photos_subtitle, 1, 2
        )
      )
    )
  }

  fun findTitleView(): TextView? {
    // Returns null when the fragment is detached or the activity has no view with that id.
    return activity?.findViewById(R.id.headerTitle)
  }

  fun findUploaderFragment() =
    childFragmentManager.findFragmentById(R.id.fWithPhotos) as UploaderFragment?
}
