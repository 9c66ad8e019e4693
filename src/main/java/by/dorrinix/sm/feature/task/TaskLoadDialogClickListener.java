package by.dorrinix.sm.feature.task;

import android.content.DialogInterface;

import androidx.compose.ui.layout.C_2;

public final class TaskLoadDialogClickListener implements DialogInterface.OnClickListener {

    public final TaskActivity activity;
    public final long taskId;

    public TaskLoadDialogClickListener(TaskActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TaskActivity taskActivity = this.activity;
        int navFlag = TaskActivity.DEFAULT_NAV_FLAG;
        // The dialog closes before the reload starts.
        dialogInterface.dismiss();
        TaskPresenter presenter = taskActivity.getPresenter();
        long id = this.taskId;
        // Any earlier refresh is disposed first, so only one load for this presenter runs at a
        // time.
        io.reactivex.rxjava3.internal.observers.k disposable = presenter.refreshSubscription;
        if (disposable != null) {
            rb.a_2.b(disposable);
        }
        nb.e_2 stream = C_2.y(presenter.schedulers, presenter.taskModel.observe().h(new ProposalChooser(presenter, id), Integer.MAX_VALUE)).l(mb.b_2.a()).k(TaskMappers.TASK_FULL_MAPPER).m(TaskMappers.TASK_FULL_ERROR_MAPPER).o(nb.e_2.i(ApiTypeCallable.TASK_FULL_A));
        io.reactivex.rxjava3.internal.observers.k observer = new io.reactivex.rxjava3.internal.observers.k(new TaskPresenterCallbacks(presenter, 1), sb.b_2.e);
        stream.p(observer);
        // Kept as refreshSubscription so the next click can cancel it, and also added to the
        // destroy list so it ends with the presenter.
        presenter.refreshSubscription = observer;
        presenter.addDestroyDisposable(observer);
    }
}
