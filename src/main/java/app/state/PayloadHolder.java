/*
 * Mutable box for one ExecutorFilter payload, null until assigned.
 */
package app.state;

import app.filter2.ExecutorFilter;

public final class PayloadHolder {

    public ExecutorFilter payload;
}
