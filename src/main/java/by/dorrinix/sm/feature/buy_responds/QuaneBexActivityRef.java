package by.dorrinix.sm.feature.buy_responds;

import com.airbnb.epoxy.M_2;

/**
 * Holds a strong reference to the activity while this object stays reachable.
 */
public final class QuaneBexActivityRef implements M_2 {

    public final QuaneBexActivity activity;


    public QuaneBexActivityRef(QuaneBexActivity quaneBexActivity) {
        this.activity = quaneBexActivity;
    }
}
