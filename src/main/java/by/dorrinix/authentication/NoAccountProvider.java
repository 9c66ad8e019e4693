/*
 * Supplier whose get returns a new NoAccountAvailableException on each call, without throwing it.
 */
package by.dorrinix.authentication;

import by.dorrinix.core.exception.NoAccountAvailableException;

import supplier.Supplier;

public final class NoAccountProvider implements Supplier {
    @Override
    public final Object get() {
        return new NoAccountAvailableException();
    }
}
