package app.state;

import app.quanebex.BuyRespondsCategory;
import by.dorrinix.sm.core.backend.entity.services.task_respond.Discount;

import payment.PaymentMethodEntity;

import java.util.ArrayList;

public final class OrderState {

    public int selectedId;

    public int position;

    public float scale;

    public PaymentMethodEntity source;

    /**
     * A selectedId of 0 means nothing is selected. Categories with a null id never match, and the
     * first match wins.
     */
    public final BuyRespondsCategory findSelected() {
        if (this.selectedId == 0) {
            return null;
        }
        for (Object o : this.items) {
            BuyRespondsCategory category = (BuyRespondsCategory) o;
            Integer id = category.id;
            if (id != null && id.intValue() == this.selectedId) {
                return category;
            }
        }
        return null;
    }

    /**
     * Returns a new list of the categories with packages picked (period above zero; count is the
     * responds left), in their original order. No items gives an empty list.
     */
    public final ArrayList getAvailable() {
        ArrayList available = new ArrayList();
        for (Object o : items) {
            if (((BuyRespondsCategory) o).period > 0) {
                available.add(o);
            }
        }
        return available;
    }

    /**
     * This list must hold only BuyRespondsCategory objects, or the casts above throw.
     */
    public final ArrayList<BuyRespondsCategory> items = new ArrayList<>();

    public final ArrayList<Discount> offers = new ArrayList<>();
}
