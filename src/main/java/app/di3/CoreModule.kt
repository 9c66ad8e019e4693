/*
 * Builds a Module whose one single definition creates a CoreComponent.
 */
package app.di3

import component.CoreComponent
import injection.Module

val CoreModule = Module().apply {
    single { CoreComponent() }
}
