package by.dorrinix.sm.feature.buy_responds;

import android.view.View;

/**
 * One listener class serves several views. type selects the action.
 */
public final class QuaneBexOnClickListener implements View.OnClickListener {
    public final int type;
    public final QuaneBexActivity activity;


    public QuaneBexOnClickListener(QuaneBexActivity quaneBexActivity, int i) {
        this.type = i;
        this.activity = quaneBexActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        QuaneBexActivity quaneBexActivity = this.activity;
        // Types 0, 1, 3 and 4 open the price dialog. Type 2 and any unlisted value call
        // onBuyClick.
        switch (i) {
            case 0:
                int i2 = QuaneBexActivity.DEFAULT_VALUE;
                quaneBexActivity.showPriceDialog();
                return;
            case 1:
                int i3 = QuaneBexActivity.DEFAULT_VALUE;
                quaneBexActivity.showPriceDialog();
                return;
            case 2:
                int i4 = QuaneBexActivity.DEFAULT_VALUE;
                quaneBexActivity.onBuyClick();
                return;
            case 3:
                int i5 = QuaneBexActivity.DEFAULT_VALUE;
                quaneBexActivity.showPriceDialog();
                return;
            case 4:
                int i6 = QuaneBexActivity.DEFAULT_VALUE;
                quaneBexActivity.showPriceDialog();
                return;
            // An unexpected type leads to onBuyClick rather than to no action.
            default:
                int i7 = QuaneBexActivity.DEFAULT_VALUE;
                quaneBexActivity.onBuyClick();
                return;
        }
    }
}
