package tab

import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton

/** A page of the profile screen that the screen's floating button (offer a task, order reviews) follows while it scrolls. */
interface ProfileTabFragment {
    fun attachFab(onlinerExtendedFabButton: OnlinerExtendedFabButton)

    fun detachFab(onlinerExtendedFabButton: OnlinerExtendedFabButton)
}
