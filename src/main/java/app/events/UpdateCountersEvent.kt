/*
 * Wraps a Counters value as the payload of a counters update.
 */
package app.events

import by.dorrinix.sm.core.backend.entity.services.counters.Counters

data class UpdateCountersEvent(val counters: Counters)
