/*
 * One listener class serves several views of the purchase screen, and type picks the action. Types
 * 0, 1, 3 and 4 open the price dialog, while type 2 and every other value start the purchase
 * through onBuyClick.
 */
package by.dorrinix.sm.feature.buy_responds;

import android.view.View;

public final class BuyRespondsOnClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so a given instance always performs the same action.
     */
    public final int type;
    public final BuyRespondsActivity activity;


    public BuyRespondsOnClickListener(BuyRespondsActivity buyRespondsActivity, int i) {
        this.type = i;
        this.activity = buyRespondsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BuyRespondsActivity buyRespondsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = BuyRespondsActivity.DEFAULT_VALUE;
                buyRespondsActivity.showPriceDialog();
                return;
            case 1:
                int i3 = BuyRespondsActivity.DEFAULT_VALUE;
                buyRespondsActivity.showPriceDialog();
                return;
            case 2:
                int i4 = BuyRespondsActivity.DEFAULT_VALUE;
                buyRespondsActivity.onBuyClick();
                return;
            case 3:
                int i5 = BuyRespondsActivity.DEFAULT_VALUE;
                buyRespondsActivity.showPriceDialog();
                return;
            case 4:
                int i6 = BuyRespondsActivity.DEFAULT_VALUE;
                buyRespondsActivity.showPriceDialog();
                return;
            // Any type outside 0 to 4 lands here and buys, so a new type without its own case
            // starts a purchase instead of doing nothing.
            default:
                int i7 = BuyRespondsActivity.DEFAULT_VALUE;
                buyRespondsActivity.onBuyClick();
                return;
        }
    }
}
