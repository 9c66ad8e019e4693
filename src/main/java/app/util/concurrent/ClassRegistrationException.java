/*
 * Abstract IllegalStateException type whose static initializer runs once on first load and passes
 * three class names, with the count 3, to j_2.p.
 */
package app.util.concurrent;

import androidx.datastore.preferences.protobuf.q0_2;

import com.google.common.collect.j_2;

public abstract class ClassRegistrationException extends IllegalStateException {
    static {
        j_2.p(3, new Object[]{CustomerReviewsView.class.getName(), ClassRegistrationException.class.getName(), q0_2.class.getName()});
    }
}
