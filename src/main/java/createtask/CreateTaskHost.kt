package createtask

/** The create-task screen as its second step sees it. */
interface CreateTaskHost {
    fun addStepListener(listener: CreateTaskStepListener)

    fun removeStepListener(listener: CreateTaskStepListener)
}
