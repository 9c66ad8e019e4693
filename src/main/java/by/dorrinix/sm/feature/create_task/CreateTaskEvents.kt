package by.dorrinix.sm.feature.create_task

/** The create-task screen's confirmation pop-up for the current mode: its OK button's title and its text. */
class ConfirmationPopUpEvent(val okButtonTitle: String, val body: String)

/** The titles of the create-task screen's leave confirmation: its cancel button's and its own. */
class ConfirmationTitleEvent(val cancelTitle: String, val title: String)

/** A section was chosen for the task (the step two form re-checks its executor block). */
class SetTaskSectionEvent

/** A section was chosen for the executor (the step two form re-checks its executor block). */
class SetExecutorSectionEvent
