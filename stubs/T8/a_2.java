// Stand-in: Compose's painterResource under the minified name T8.a_2: R(id, composer) is the Painter of a drawable
// resource id (Java, which calls the composable's compiled form with the composer); i(value, onValueChange, modifier,
// interactionSource, error, keyboardOptions, keyboardActions, label, placeholder, supportingText, readOnly, composer,
// changed, changed1, changed2, defaults) the auth screens' text field, an app composable R8 moved here
// (composables.AuthTextFieldOf). Other app composables R8 moved here (composables.ScreenParts): m(text, modifier,
// color, composer, changed) a text in the packed colour (0: the theme's); l(text, modifier, textAlign, color, fontSize,
// composer, changed, defaults) a text block with its alignment; h(onClick, color, modifier, content, composer, changed,
// defaults) a button in the colour with its content; d(value, label, onValueChange, composer, changed) a labelled
// field; k(items, onDismiss, onPick, composer, changed) and e(items, onPick, onDismiss, composer, changed) a pick list
// (k hands the pick its index and item, e the item); n(changed, composer), called by ServiceFactory's slot 7 as a
// restart lambda of a composable without parameters: taken as the authentication module's AdultRestrictionScreen (the
// module whose text field sits beside it here; the slot has no other caller).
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
    public static void m(String text, Modifier modifier, long color, m_2 composer, int changed) {
        MaterialCallsKt.TextOf(text, modifier, color, color == 0L, composer.getComposer(), 0);
    }

    public static void l(String text, Modifier modifier, int textAlign, long color, long fontSize, m_2 composer,
            int changed, int defaults) {
        composables.ScreenPartsKt.BodyTextOf(text, modifier, textAlign, color, composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void h(kotlin.jvm.functions.Function0 onClick, long color, Modifier modifier, Object content,
            m_2 composer, int changed, int defaults) {
        composables.ScreenPartsKt.ColoredButtonOf(onClick, color, modifier, (kotlin.jvm.functions.Function3) content,
                composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(String value, String label, Function1 onValueChange, m_2 composer, int changed) {
        composables.ScreenPartsKt.LabeledFieldOf(value, label, onValueChange, composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void k(java.util.List items, kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function2 onPick, m_2 composer, int changed) {
        composables.ScreenPartsKt.PickListOf(items, onPick, onDismiss, composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(java.util.List items, Function1 onPick, kotlin.jvm.functions.Function0 onDismiss, m_2 composer,
            int changed) {
        composables.ScreenPartsKt.PickListOf(items, (index, item) -> {
            onPick.invoke(item);
            return kotlin.Unit.INSTANCE;
        }, onDismiss,
                composer.getComposer(), 0);
    }

    public static void n(int changed, m_2 composer) {
        AdultRestrictionScreenKt.AdultRestrictionScreen(composer.getComposer(), changed);
    }
}
