/*
 * Click listener for the drawer header, where the kind given at construction picks the action and
 * every kind reaches the DrawerMenuController through the holder. Kind 0 asks the account model
 * for a signed-in user, handing it a UserResultHandler of kind 1. Kind 1 logs out. Every other
 * kind opens the profile only when someone is signed in.
 */
package by.dorrinix.sm.ui;

import android.view.View;

public final class OnClickHandler implements View.OnClickListener {
    public final int kind;
    public final HeaderViewHolder holder;

    public OnClickHandler(HeaderViewHolder headerViewHolder, int i) {
        this.kind = i;
        this.holder = headerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DrawerMenuController drawerMenuController = this.holder.getController();
                // The callback is a UserResultHandler of kind 1, whose branch starts the profile
                // job on this same controller.
                drawerMenuController.getAccountModel().requireUser(drawerMenuController.activity, new UserResultHandler(drawerMenuController, 1));
                return;
            case 1:
                DrawerMenuController drawerMenuController2 = this.holder.getController();
                // A remote logout; the account update it triggers tells the session's observers (the header among
                // them) that no one is signed in.
                drawerMenuController2.getAccountModel().logout(true, true);
                return;
            case 2:
                DrawerMenuController drawerMenuController3 = this.holder.getController();
                // When no one is signed in, the click does nothing: the drawer stays open and the
                // profile is not opened.
                if (drawerMenuController3.getAccountModel().isLoggedIn()) {
                    drawerMenuController3.closeDrawer();
                    drawerMenuController3.openProfile();
                    return;
                }
                return;
            // Kinds 3 and above take this branch, which repeats kind 2. The drawer is closed
            // before the profile is opened.
            default:
                DrawerMenuController drawerMenuController4 = this.holder.getController();
                if (drawerMenuController4.getAccountModel().isLoggedIn()) {
                    drawerMenuController4.closeDrawer();
                    drawerMenuController4.openProfile();
                    return;
                }
                return;
        }
    }
}
