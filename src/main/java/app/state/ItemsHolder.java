/*
 * Holds one item list reference, which stays null until assigned.
 */
package app.state;

import java.util.List;

public final class ItemsHolder {
    public List items;
}
