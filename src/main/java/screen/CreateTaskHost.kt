package screen

/** The create-task screen as its first step sees it: it keeps the steps that want to hear of its insets. */
interface CreateTaskHost {
    fun addSubscriber(subscriber: ScreenAware)

    fun removeSubscriber(subscriber: ScreenAware)
}
