/*
 * Serves two roles that the constructor chooses. For kinds 0 and 1 it holds a bottom or side sheet
 * behavior and a runnable built around this object. `postUpdate` records the requested state in
 * `number` and posts that runnable on the sheet's view, using `flag` so that repeat calls before a
 * reset only overwrite `number`. For kind 2, `apply` turns an auth token into a task-fetch
 * observable, choosing the page from `number`, `flag`, the presenter's role and the task status.
 */
package app.dispatch

import android.view.View
import functions.ResultMapper
import app.repository.ProfileRepository
import app.dispatch2.DispatchRunnable
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.feature.task.TaskPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.o0
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.p
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.feature.task.TaskRole

// Kind 0 and 1 track settling of a bottom or side sheet; kind 2 maps a token to a task request.
class SheetCallback : ResultMapper {
    @JvmField
    val kind: Int
    /**
     * For sheets, this is the latest state passed to `postUpdate`; for kind 2, it is the page sent
     * to `fetchTask` unless the override applies.
     */
    @JvmField
    var number: Int = 0
    @JvmField
    val helper: Any
    /**
     * For sheets, true once the runnable is posted. For kind 2, the constructor's flag; true here
     * blocks the override to page 1.
     */
    @JvmField
    var flag: Boolean = false
    @JvmField
    val target: Any

    constructor(number: Int, presenter: TaskPresenter, flag: Boolean, task: TaskFull) {
        kind = 2
        this.number = number
        this.helper = presenter
        this.flag = flag
        this.target = task
    }

    constructor(sheet: SideSheetBehavior<*>) {
        kind = 1
        this.target = sheet
        this.helper = DispatchRunnable(9, this)
    }

    constructor(sheet: BottomSheetBehavior<*>) {
        kind = 0
        this.target = sheet
        this.helper = SettleRunnable(0, this)
    }

    // Stores the requested state and posts the runnable unless it is already posted.
    fun postUpdate(i: Int) {
        // Kind 0 uses the bottom sheet. Every other kind takes the side-sheet branch and casts
        // `target` to match.
        when (kind) {
            0 -> {
                val sheetBehavior = target as BottomSheetBehavior<*>
                val reference = sheetBehavior.o0
                // If the sheet's `o0` is null or its `get()` returns null, the call does nothing
                // and `number` keeps its old value.
                if (reference != null && reference.get() != null) {
                    number = i
                    if (!flag) {
                        (sheetBehavior.o0!!.get() as View).postOnAnimation(helper as SettleRunnable)
                        flag = true
                    }
                }
            }
            else -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                val reference = sideSheetBehavior.p
                if (reference != null && reference.get() != null) {
                    number = i
                    if (!flag) {
                        (sideSheetBehavior.p!!.get() as View).postOnAnimation(helper as DispatchRunnable)
                        flag = true
                    }
                }
            }
        }
    }

    override fun apply(o: Any): Any {
        val token = o as String
        val task = target as TaskFull
        val page = number
        val presenter = helper as TaskPresenter
        // Null when there is no current profile; the next line treats null the same as the
        // customer role.
        val isCustomer = presenter.currentProfile?.let { presenter.getCurrentRole() == TaskRole.CUSTOMER }
        // For example, with no profile, `flag` false and status `ACTIVE`, page 1 is requested;
        // with `flag` true, `number` is used instead.
        val requestedPage = if ((isCustomer == null || isCustomer == true) && !flag && task.resolveStatus() == TaskStatus.ACTIVE) 1 else page
        return ProfileRepository.fetchTask(presenter.taskRepository, token, task.id, 0, requestedPage, 4).toObservable()
    }
}
