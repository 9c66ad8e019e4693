package app.filter

import by.dorrinix.sm.core.backend.entity.services.section.Categories

/** The regions and the section categories a filter's main page loads together (zipped by evnotor.ProtoKeyParser). */
data class RegionsAndCategories(val regions: List<*>, val categories: Categories)
