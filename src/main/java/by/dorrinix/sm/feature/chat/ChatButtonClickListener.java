package by.dorrinix.sm.feature.chat;

import android.view.View;

/**
 * Kind 0 lets the activity handle the click itself. Every other kind forwards the click to the
 * presenter.
 */
public final class ChatButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatActivity activity;

    public ChatButtonClickListener(ChatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChatActivity activity = this.activity;
        switch (kind) {
            case 0:
                // This static value is read but not used, so either branch can change without
                // affecting it.
                int i = ChatActivity.requestCode;
                activity.handleButtonClick();
                return;
            default:
                int requestCode = ChatActivity.requestCode;
                activity.getPresenter().onButtonClick();
                return;
        }
    }
}
