/*
 * Wraps a Profile as the payload of a profile change event.
 */
package app.events

import by.dorrinix.sm.core.backend.entity.services.profile.Profile

data class ProfileChangeEvent(val profile: Profile)
