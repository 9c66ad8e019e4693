// Stand-in: Compose's painterResource under the minified name T8.a_2: R(id, composer) is the Painter of a drawable
// resource id (Java, which calls the composable's compiled form with the composer); i(value, onValueChange, modifier,
// interactionSource, error, keyboardOptions, keyboardActions, label, placeholder, supportingText, readOnly, composer,
// changed, changed1, changed2, defaults) the auth screens' text field, an app composable R8 moved here
// (composables.AuthTextFieldOf); n(changed, composer) another composable R8 moved here, called by ServiceFactory's
// slot 7 as a restart lambda of a composable without parameters: taken as the authentication module's
// AdultRestrictionScreen (the module whose text field sits beside it here; the slot has no other caller).
package T8;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TextFieldValue;

import composables.MaterialCallsKt;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import by.dorrinix.authentication.feature.adult_restriction.AdultRestrictionScreenKt;

public final class a_2 {
    private a_2() {
    }

    public static Painter R(int id, m_2 composer) {
        return PainterResources_androidKt.painterResource(id, composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void i(TextFieldValue value, Function1 onValueChange, Modifier modifier,
            MutableInteractionSource interactionSource, String error, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, String label, Object placeholder, AnnotatedString supportingText,
            boolean readOnly, m_2 composer, int changed, int changed1, int changed2, int defaults) {
        MaterialCallsKt.AuthTextFieldOf(value, onValueChange, modifier, interactionSource, error, keyboardOptions,
                keyboardActions, label, supportingText, composer.getComposer(), 0);
    }

    public static void n(int changed, m_2 composer) {
        AdultRestrictionScreenKt.AdultRestrictionScreen(composer.getComposer(), changed);
    }
}
