/*
 * Authentication repository built from an Android Context. It keeps four lazily built
 * dependencies, each made by a DependencyResolver given this manager and its own id (3, 4, 5 and
 * 7).
 */
package by.dorrinix.authentication;

import android.content.Context;

import app.core2.CodecHelpers;

import injection.DependencyResolver;

import lang.LazyMode;

public final class AuthManager extends AuthRepository {
    /**
     * Every field uses SYNCHRONIZED mode, so concurrent first reads share one value. The fields
     * are typed Object, so callers must cast.
     */
    public final Object userApi = CodecHelpers.lazyForMode(LazyMode.SYNCHRONIZED, new DependencyResolver(this, 3));
    public final Object pusherApi = CodecHelpers.lazyForMode(LazyMode.SYNCHRONIZED, new DependencyResolver(this, 4));
    public final Object tokenStore = CodecHelpers.lazyForMode(LazyMode.SYNCHRONIZED, new DependencyResolver(this, 5));

    {
        // This lazy value is created but not kept.
        CodecHelpers.lazyForMode(LazyMode.SYNCHRONIZED, new DependencyResolver(this, 6));
    }

    /**
     * Field initializers and the instance block run in source order after super(context), so the
     * id 6 value is built before this one.
     */
    public final Object fcmSender = CodecHelpers.lazyForMode(LazyMode.SYNCHRONIZED, new DependencyResolver(this, 7));

    public AuthManager(Context context) {
        super(context);
    }
}
