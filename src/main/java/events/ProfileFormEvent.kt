package events

/** The profile form must be read again (posted on the app's bus after the seen ids were reported). */
class ProfileFormEvent
