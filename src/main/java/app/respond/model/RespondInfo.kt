/*
 * Carries respond details: a nullable name, free and bought counts, buy permission, and an
 * optional price.
 */
package app.respond.model

import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice

data class RespondInfo(
    val name: String?,
    val freeRespondsCount: Int,
    val boughtRespondsCount: Int,
    val buyPermission: Boolean,
    val price: JsonPrice?
)
