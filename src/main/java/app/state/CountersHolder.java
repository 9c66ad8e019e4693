/*
 * Mutable box for one Counters value; null until assigned.
 */
package app.state;

import by.dorrinix.sm.core.backend.entity.services.counters.Counters;

public final class CountersHolder {
    public Counters counters;
}
