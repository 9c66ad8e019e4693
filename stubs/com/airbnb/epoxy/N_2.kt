// Stand-in for Epoxy's OnModelClickListener under its minified name N_2: f is onClick.
package com.airbnb.epoxy

import android.view.View

interface N_2 : OnModelClickListener<v_2<*>, Any?> {

    fun f(model: v_2<*>?, parent: Any?, clickedView: View?, position: Int)

    override fun onClick(model: v_2<*>, parentView: Any?, clickedView: View, position: Int) {
        f(model, parentView, clickedView, position)
    }
}
