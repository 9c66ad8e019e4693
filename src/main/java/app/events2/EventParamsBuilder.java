/*
 * Builds the bundle sent to the remote event service. Every bundle carries the event type string
 * and the app id, and custom-event bundles also carry a JSON array of the events. The event list
 * is turned into a mutable list and passed to EventListProcessor, then filtered by a per-app
 * settings flag. Failures are reported to the tracker and become null, which the sender treats as
 * nothing to send.
 */
package app.events2;

import android.os.Bundle;

import events.TaskCloseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import internal.AccountsUpdateHandler;
import internal.SettingsManager;

import collections.CollectionUtils;

import processing.EventListProcessor;

public final class EventParamsBuilder {
    public static final EventParamsBuilder instance = new EventParamsBuilder();

    public static final Bundle buildEventBundle(ParcelNode parcelNode, String str, List<TaskCloseView> list) {
        if (safety.AnalyticsTracker.isDisabled(EventParamsBuilder.class)) {
            return null;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", parcelNode.toString());
            bundle.putString("app_id", str);
            // Only custom events carry an events payload, so an install bundle is returned with
            // just the event and app_id keys.
            if (ParcelNode.CUSTOM_APP_EVENTS == parcelNode) {
                JSONArray buildCustomEventsJson = instance.buildCustomEventsJson(str, list);
                // An empty array means nothing to send and gives null. A null array from a failure
                // in buildCustomEventsJson throws here and is caught below, which also gives null.
                if (buildCustomEventsJson.length() == 0) {
                    return null;
                }
                bundle.putString("custom_events", buildCustomEventsJson.toString());
            }
            return bundle;
        } catch (Throwable th) {
            safety.AnalyticsTracker.handleThrowable(EventParamsBuilder.class, th);
            return null;
        }
    }

    public final JSONArray buildCustomEventsJson(String str, List<TaskCloseView> list) {
        if (safety.AnalyticsTracker.isDisabled(this)) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray();
            ArrayList eventsCopy = CollectionUtils.toMutableList(list);
            EventListProcessor.process(eventsCopy);
            boolean z = false;
            if (!safety.AnalyticsTracker.isDisabled(this)) {
                try {
                    // Missing settings, or a failure while reading them, leave z false, so every
                    // flagged event is dropped.
                    AccountsUpdateHandler settings = SettingsManager.getSettings(str, false);
                    if (settings != null) {
                        z = settings.flagEnabled;
                    }
                } catch (Throwable th) {
                    safety.AnalyticsTracker.handleThrowable(this, th);
                }
            }
            Iterator it = eventsCopy.iterator();
            while (it.hasNext()) {
                TaskCloseView taskCloseView = (TaskCloseView) it.next();
                // flagged events are only sent when the settings allow them
                if (!taskCloseView.isFlagged() || (taskCloseView.isFlagged() && z)) {
                    // With z false, a list holding one flagged and one unflagged event yields a
                    // one-element array.
                    jSONArray.put(taskCloseView.getJson());
                }
            }
            return jSONArray;
        } catch (Throwable th2) {
            safety.AnalyticsTracker.handleThrowable(this, th2);
            return null;
        }
    }
}
