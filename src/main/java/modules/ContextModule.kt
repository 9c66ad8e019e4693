package modules

/** The application context a component factory provides (the transport runtime's context module). */
class ContextModule(@JvmField val context: Any?)
