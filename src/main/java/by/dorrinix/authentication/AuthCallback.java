/*
 * Result callback: onSuccess receives the User and onError receives the failure.
 */
package by.dorrinix.authentication;

import by.dorrinix.authentication.core.entity.User;

public interface AuthCallback {
    void onError(Throwable th);

    void onSuccess(User user);
}
