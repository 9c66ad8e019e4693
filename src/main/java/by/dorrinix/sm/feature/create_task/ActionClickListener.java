/*
 * Maps a click to one event posted on the shared EventBus singleton: action 0 posts BackEvent2,
 * action 1 posts ContentEvent, and any other value posts ProfileStubOne.
 */
package by.dorrinix.sm.feature.create_task;

import android.view.View;

import by.dorrinix.sm.feature.profile.ProfileStubOne;
import events.EventBus;

/** Posts an event to the bus; {@code action} selects which one. */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    /**
     * The no-arg form fixes action at 2, which falls into the default branch.
     */
    public ActionClickListener() {
        this.action = 2;
    }

    /**
     * Only the action is kept from the arguments.
     */
    public ActionClickListener(CreateTaskActivity activity, int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int defaultValue = CreateTaskActivity.defaultValue;
                EventBus.INSTANCE.onNext(new BackEvent2());
                break;
            }

            case 1: {
                int defaultValue = CreateTaskActivity.defaultValue;
                EventBus.INSTANCE.onNext(new ContentEvent());
                break;
            }

            default: {
                EventBus.INSTANCE.onNext(new ProfileStubOne());
                break;
            }
        }
    }
}
