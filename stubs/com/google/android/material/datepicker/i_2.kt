// Stand-in: Material's MaterialCalendar under the minified name com.google.android.material.datepicker.i_2, the
// owner a date-picker grid decoration is made for (app.upload.adapter.SpacingItemDecoration mode 2).
package com.google.android.material.datepicker

class i_2
