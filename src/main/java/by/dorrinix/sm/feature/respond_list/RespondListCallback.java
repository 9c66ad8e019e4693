/*
 * A one-method listener. RespondListActivity implements it by opening a fixed web page.
 */
package by.dorrinix.sm.feature.respond_list;

public interface RespondListCallback {
    void onRespondListUpdated();
}
