package createtask

import android.content.Context
import android.content.Intent
import by.dorrinix.sm.feature.create_task.CreateTaskActivity

/** The intent that opens the create-task screen for a new task. */
fun newCreateTaskIntent(context: Context): Intent = CreateTaskActivity.createIntent(context)
