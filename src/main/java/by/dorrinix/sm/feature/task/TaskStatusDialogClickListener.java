/*
 * A dialog button press shows delete progress for statusId, builds a chat interactor request for
 * taskId and statusId, and subscribes a ProposalChooser for taskId to the resulting stream. The
 * observer is registered through addDestroyDisposable, and the dialog is dismissed last.
 */
package by.dorrinix.sm.feature.task;

import android.content.DialogInterface;

import io.reactivex.rxjava3.internal.operators.observable.r_2;
import by.dorrinix.sm.core.interactor.ResultMapper;
import calls.InteractorCall;

public final class TaskStatusDialogClickListener implements DialogInterface.OnClickListener {

    public final TaskActivity activity;
    public final long statusId;
    public final long taskId;

    /**
     * Arguments arrive as taskId then statusId, unlike the field order above, so swapping them at
     * a call site sends the wrong ids.
     */
    public TaskStatusDialogClickListener(TaskActivity activity, long taskId, long statusId) {
        this.activity = activity;
        this.taskId = taskId;
        this.statusId = statusId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TaskActivity taskActivity = this.activity;
        int navFlag = TaskActivity.DEFAULT_NAV_FLAG;
        TaskPresenter presenter = taskActivity.getPresenter();
        long id = this.statusId;
        presenter.getViewState().showDeleteProposalProgress(id);
        // The InteractorCall carries taskId and statusId in that order, and a new request is built
        // on every click.
        nb.e_2 request = presenter.chatInteractor.source.observe().h(new InteractorCall(presenter.chatInteractor, this.taskId, id, 2), Integer.MAX_VALUE);
        ResultMapper resultMapper = ResultMapper.httpResponseChecker;
        // The callable given to nb.e_2.i is RESPONSE_A, whose call() builds a NetworkException2
        // around Response.class.
        nb.e_2 stream = new r_2(request, resultMapper, 0).r(presenter.schedulers.background()).l(mb.b_2.a()).k(TaskMappers.RESPONSE_BODY_MAPPER).m(TaskMappers.RESPONSE_ERROR_MAPPER).o(nb.e_2.i(ApiTypeCallable.RESPONSE_A));
        io.reactivex.rxjava3.internal.observers.k observer = new io.reactivex.rxjava3.internal.observers.k(new ProposalChooser(presenter, this.taskId), sb.b_2.e);
        stream.p(observer);
        presenter.addDestroyDisposable(observer);
        dialogInterface.dismiss();
    }
}
