package by.dorrinix.sm.feature.buy_responds;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.M_2;

/**
 * Holds a strong reference to the activity while this object stays reachable. As the list controller's build
 * listener: once the first rows are built the list shows from its top (the discount header), once (stateFlag).
 */
public final class BuyRespondsActivityRef implements M_2 {

    public final BuyRespondsActivity activity;


    public BuyRespondsActivityRef(BuyRespondsActivity buyRespondsActivity) {
        this.activity = buyRespondsActivity;
    }

    @Override
    public final void onModelBuildFinished(DiffResult result) {
        if (!activity.getStateFlag()) {
            activity.setStateFlag(true);
            if (activity.getResponsesList() != null) {
                activity.getResponsesList().scrollToPosition(0);
            }
        }
    }
}
