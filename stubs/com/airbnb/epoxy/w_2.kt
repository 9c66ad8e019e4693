// Stand-in for Epoxy's EpoxyModelWithHolder under its minified name w_2; its members are v_2's.
package com.airbnb.epoxy

abstract class w_2<T : EpoxyHolder> : v_2<T>()
