package app.pricing

import android.content.Context
import android.graphics.Typeface

/** The system font family of that name (e.g. "sans-serif-medium") in its normal style. */
internal fun loadTypeface(context: Context, familyName: String): Typeface =
    Typeface.create(familyName, Typeface.NORMAL)
