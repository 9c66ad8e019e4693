// Stand-in: Epoxy's debug Timer (package-private in Epoxy, so the app's classes can't implement it) as a public
// interface: start(label) and stop() time one step and log it.
package com.airbnb.epoxy

interface EpoxyTimer {
    fun start(label: String)

    fun stop()
}
