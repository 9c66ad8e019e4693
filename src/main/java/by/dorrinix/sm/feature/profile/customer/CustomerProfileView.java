/*
 * Declares the three calls a customer profile screen must accept: error, content and ProfileData
 * display.
 */
package by.dorrinix.sm.feature.profile.customer;

import moxy.MvpView;

import customerprofile.ProfileData;

public interface CustomerProfileView extends MvpView {

    void showError(Throwable throwable);


    void showContent();


    void showProfile(ProfileData profile);
}
