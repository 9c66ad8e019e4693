package base

import androidx.annotation.StringRes
import app.ui.base.MvpFragment

/**
 * A Moxy fragment that shows as a titled page; each page gives the string of its title.
 */
abstract class BaseMvpFragment : MvpFragment() {
    @StringRes
    abstract fun getTitleResId(): Int
}
