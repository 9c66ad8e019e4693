/*
 * Mutable holder for a list of items; the list starts null.
 */
package app.state;

import java.util.List;

public final class ItemListHolder {
    public List items;
}
