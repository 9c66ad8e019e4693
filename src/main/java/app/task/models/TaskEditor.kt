package app.task.models

/** What the task form's chips and title field report to (ClickHandler kinds 3 to 5). */
interface TaskEditor {
    /** The chosen author's id, 0 for none. */
    fun selectAuthor(id: Long)

    /** The chosen executor's id, 0 for none. */
    fun selectExecutor(id: Long)

    fun setTitle(title: String?)
}
