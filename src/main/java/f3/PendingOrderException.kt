package f3

import errors.RetryableException

/**
 * The order is still being processed (status pending or not given yet), so its information is
 * asked for again.
 */
class PendingOrderException : RetryableException("Order is still pending")
