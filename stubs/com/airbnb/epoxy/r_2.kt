// Stand-in for Epoxy's EpoxyController under its minified name r_2.
package com.airbnb.epoxy

abstract class r_2 : EpoxyController()
