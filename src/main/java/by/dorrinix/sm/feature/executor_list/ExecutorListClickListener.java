/*
 * Click listener for the executor list screen. Its kind, fixed at construction, picks one of three
 * actions: resetting the filter, opening the filter screen, or asking the presenter to load.
 */
package by.dorrinix.sm.feature.executor_list;

import android.content.Intent;
import android.view.View;

import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity;
import app.filter2.ExecutorFilter;
import app.state.PayloadHolder;

public final class ExecutorListClickListener implements View.OnClickListener {
    public final int kind;
    public final ExecutorListActivity activity;

    public ExecutorListClickListener(ExecutorListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        final int kind = this.kind;
        final ExecutorListActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Reset the filter to a fresh one and reload the list
                ExecutorListPresenter presenter = activity.getPresenter();
                PayloadHolder filterHolder = presenter.getFilterState();
                filterHolder.payload = new ExecutorFilter();
                presenter.reload();
                break;
            }
            case 1: {
                Integer total = activity.total;
                // total is a boxed Integer, so putExtra resolves to the Serializable overload and
                // a null total is passed as null instead of being unboxed.
                Intent intent = new Intent(activity, ExecutorListFilterActivity.class);
                intent.putExtra("total", total);
                // The result comes back to the activity's onActivityResult under request code 116,
                // which that handler has to match.
                activity.startActivityForResult(intent, 116);
                break;
            }
            default: {
                ExecutorListPresenter.load(activity.getPresenter(), 2);
                break;
            }
        }
    }
}
