package createtask

/** A step of the create-task screen that registers with its host while attached. */
interface CreateTaskStepListener
