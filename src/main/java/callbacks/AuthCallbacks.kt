package callbacks

/**
 * The account part's callbacks holder, one per app (registered by the auth module; the auth state flow's definition
 * resolves it first). It holds nothing the first commit reads.
 */
class AuthCallbacks
