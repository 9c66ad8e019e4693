// Stand-in: Material's YearGridAdapter under the minified name com.google.android.material.datepicker.v_2, the
// adapter a date-picker grid decoration looks for (app.upload.adapter.SpacingItemDecoration mode 2).
package com.google.android.material.datepicker

import androidx.recyclerview.widget.RecyclerView

abstract class v_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>()
