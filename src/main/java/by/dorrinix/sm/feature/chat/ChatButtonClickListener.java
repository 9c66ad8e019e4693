package by.dorrinix.sm.feature.chat;

import android.view.View;

/**
 * Kind 0 is the send button: the activity sends the typed message. Every other kind is the error view's retry: the
 * presenter loads the chat again.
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
                activity.sendMessage();
                return;
            default:
                activity.getPresenter().loadMessages();
                return;
        }
    }
}
