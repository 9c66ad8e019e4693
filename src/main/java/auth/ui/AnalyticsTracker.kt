package auth.ui

/** The event PaymentScreens posts on the event bus when the payment's confirmation screen closes (confirmed or not). */
class AnalyticsTracker(val isSuccess: Boolean)
