/*
 * Holds either a string resource id or a literal text, and compares and hashes by both values.
 */
package app.error

class ErrorMessage(val message: Int? = null,
                   val messageString: String? = null) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        }
        else if (other is ErrorMessage) {
            message == other.message
                    && messageString == other.messageString
        }
        else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal objects hash equally; when
        // both are null the result is 1237.
        return ((message?.hashCode() ?: 0) * 31
                + (messageString?.hashCode() ?: 0)) * 31 * 31 + 1237
    }

    override fun toString(): String {
        return "ErrorMessage(message=" + message +
                ", messageString=" + messageString +
                ", throwable=null, isLong=false)"
    }
}
