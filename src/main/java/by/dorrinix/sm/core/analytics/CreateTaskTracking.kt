package by.dorrinix.sm.core.analytics

import java.util.Date

// The create-task form's analytics calls on AnalyticsTracker2, each logging its event (the Add*Event classes beside
// this file) with the page, the form's uuid and the step's action.

fun AnalyticsTracker2.trackPhoneAction(pageType: String, taskUuid: String, action: String) =
    AddPhoneEvent(this, pageType, taskUuid, action)()

fun AnalyticsTracker2.trackNameAction(pageType: String, taskUuid: String, action: String) =
    AddNameEvent(this, pageType, taskUuid, action)()

fun AnalyticsTracker2.trackAddressAction(pageType: String, taskUuid: String, action: String, address: String?) =
    AddressEventJob(this, pageType, taskUuid, action, address).run()

fun AnalyticsTracker2.trackTownAction(pageType: String, taskUuid: String, action: String, town: String?) =
    AddLocationEvent(this, pageType, taskUuid, action, town)()

fun AnalyticsTracker2.trackDateAction(pageType: String, taskUuid: String, action: String, deadline: Date) =
    AddDeadlineEvent(this, pageType, taskUuid, action, deadline)()

fun AnalyticsTracker2.trackDescriptionAction(pageType: String, taskUuid: String, action: String, description: String?) =
    AddDescriptionEvent(this, pageType, taskUuid, action, description)()

fun AnalyticsTracker2.trackPriceAction(pageType: String, taskUuid: String, action: String, price: String?) =
    AddPriceEvent(this, pageType, taskUuid, action, price)()

fun AnalyticsTracker2.trackTitleAction(pageType: String, taskUuid: String, action: String, title: String?) =
    AddTitleEvent(this, pageType, taskUuid, action, title)()

fun AnalyticsTracker2.trackSectionAction(pageType: String, taskUuid: String, action: String, sectionKey: String?) =
    AddSectionEvent(this, pageType, taskUuid, action, sectionKey)()

/** The task was created (its id) or its creation failed (the validation error). */
fun AnalyticsTracker2.trackCreateTaskInfo(pageType: String, taskUuid: String, taskId: Long?, validationError: String?) =
    CreateTaskEvent(this, pageType, taskUuid, taskId, validationError)()
