package io;

/** A lightweight exception that does not record a stack trace. */
public final class LightweightException extends RuntimeException {

  private static final long serialVersionUID = 3875212506787802066L;

  /** Skips filling in the stack trace. */
  @Override
  public synchronized Throwable fillInStackTrace() {
    // Returning this without calling super leaves the trace empty, which makes construction cheap.
    return this;
  }

  /**
   * Constructs a new exception with the specified detail message.
   *
   * @param message the detail message, later returned by {@link #getMessage()}.
   */
  public LightweightException(final String message) {
    super(message);
  }
}
