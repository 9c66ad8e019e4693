package decoration

/**
 * The host of the status rows (the status page): the controller writes each new selection into that
 * page's shared filter.
 */
interface StatusesChangeListener
