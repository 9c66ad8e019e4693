package m7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.colorResource
import composables.AuthButton

/**
 * The start sheet's VK ID button (u_2.a calls it with the composer the compiled bodies pass): a full-width button in
 * VK's colours; a click hands the caller the click (no value).
 */
@Composable
fun VkSignInButton(enabled: Boolean, onClick: (Any?) -> Unit) {
    AuthButton(
        Modifier.padding(top = 8.dp).fillMaxWidth().height(44.dp),
        enabled,
        { onClick(null) },
        colorResource(by.dorrinix.authentication.R.color.vk_button_background).value.toLong(),
        colorResource(by.dorrinix.authentication.R.color.vk_button_content).value.toLong(),
        AnnotatedString(stringResource(by.dorrinix.authentication.R.string.auth_vk_button)),
        painterResource(by.dorrinix.authentication.R.drawable.ic_vk_logo),
    )
}
