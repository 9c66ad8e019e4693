package app.ui.filter

/**
 * Posted on the app's bus whenever a part of the tasks filter changes, so the filter screen recounts
 * the tasks it would show.
 */
class SectionChangedEvent
