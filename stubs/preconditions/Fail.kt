// Stand-in: Compose's outlined precondition failure (InlineClassHelper's throwIllegalArgumentException) under the
// invented name preconditions.failPrecondition: throws IllegalArgumentException with the message.
package preconditions

fun failPrecondition(message: String): Nothing = throw IllegalArgumentException(message)
