package updateprompt

import android.content.Context

/** The prompt to update the app (SocialRegisterAction2's last kind opens the update screen from its [context]). */
class UpdatePrompt(val context: Context)
