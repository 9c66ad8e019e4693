/*
 * A single callback type that supplies three things to the document web-view activity, chosen by
 * kind. Kind 0 inflates a fresh binding, and kind 1 returns the WebView from the activity's
 * existing binding. Any other kind returns the URL passed in the launching intent.
 */
package app.docview;

import android.view.View;
import android.webkit.WebView;

import app.action.ActionCallback;
import app.binding.DocWebViewBinding;

import by.dorrinix.ui.feature.docwebview.DocWebViewAcitivity;

public final class DocWebViewFactory implements ActionCallback {

    public final DocWebViewAcitivity activity;

    public final int kind;

    public DocWebViewFactory(DocWebViewAcitivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                String url = this.activity.getIntent().getStringExtra("DocWebViewAcitivity.URL_TO_SHOW");
                // A missing extra becomes an empty string, so this case never returns null.
                return url == null ? "" : url;
            }
            case 1:
                return ((DocWebViewBinding) this.activity.binding.getValue()).webView;
            case 0: {
                View root = this.activity.getLayoutInflater().inflate(2131558438, null, false);
                if (root == null) {
                    throw new NullPointerException("rootView");
                }
                // The layout's root is itself the WebView, so it is passed as both binding
                // arguments.
                WebView webView = (WebView) root;
                return new DocWebViewBinding(webView, webView);
            }
        }
    }
}
