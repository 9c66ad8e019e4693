package events

/** Asks the screen that hears it (the legacy start screen) to open the executor's registration. */
class OpenRegisterExecutorEvent
