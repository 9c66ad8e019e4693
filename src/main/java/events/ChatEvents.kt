package events

/** A chat changed on the server (a comment sent or its comments marked seen); posted on the app's bus. */
class ChatUpdatedEvent
