/*
 * Selection flag plus selected and item lists; both lists start null.
 */
package app.state;

import java.util.ArrayList;

public final class SelectionState {

    public boolean enabled;
    public ArrayList selected;
    public ArrayList items;
}
