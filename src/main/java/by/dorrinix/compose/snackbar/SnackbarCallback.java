/*
 * Callback interface with one no-argument method, onAction.
 */
package by.dorrinix.compose.snackbar;

public interface SnackbarCallback {
    void onAction();
}
