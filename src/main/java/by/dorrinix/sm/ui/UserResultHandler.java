/*
 * Callback that takes a User and acts on the DrawerMenuController it holds. Kind 0 runs
 * onCreateTaskClicked. Every other kind starts a ProfileFlowCollectLambda and keeps the job that
 * results.
 */
package by.dorrinix.sm.ui;

import by.dorrinix.authentication.core.entity.User;

import kotlinx.coroutines.x_2;

import yb.q_2;

import Mb.l_2;

public final class UserResultHandler implements l_2 {
    public final int kind;
    public final DrawerMenuController controller;

    public UserResultHandler(DrawerMenuController drawerMenuController, int i) {
        this.kind = i;
        this.controller = drawerMenuController;
    }

    @Override // Mb.l_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // In both branches the User is cast but not read, so only the kind decides what
                // happens.
                User it = (User) obj;
                this.controller.onCreateTaskClicked();
                return q_2.a;
            default:
                User it2 = (User) obj;
                DrawerMenuController drawerMenuController = this.controller;
                // The new job replaces any job reference already held in profileJob.
                drawerMenuController.profileJob = x_2.w(drawerMenuController, null, new ProfileFlowCollectLambda(drawerMenuController, null), 3);
                return q_2.a;
        }
    }
}
