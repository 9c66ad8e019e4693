package drawable

import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.core.content.ContextCompat
import by.dorrinix.sm.R
import social.SocialType

/** The icon of a social sign-in's network (the XML social screens' avatar; not in the tree). */
class SocialIconDrawable(context: Context, type: SocialType) : InsetDrawable(
    ContextCompat.getDrawable(
        context,
        when (type) {
            SocialType.FACEBOOK -> R.drawable.ic_facebook_logo
            SocialType.GOOGLE -> R.drawable.ic_google_logo
            SocialType.VK, SocialType.VKONTAKTE -> R.drawable.ic_vk_logo
            else -> R.drawable.ic_icon_onliner
        },
    ),
    0,
)
