// Stand-in: Compose's rememberComposableLambda under the minified name R.k.d(key, block, composer): the composable
// lambda of that key kept in the composition, running the latest block.
package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.m_2;

public final class k {
    private k() {
    }

    public static f_2 d(int key, Object block, m_2 composer) {
        Composer real = composer.getComposer();
        Object remembered = real.rememberedValue();
        f_2 lambda;
        if (remembered instanceof f_2) {
            lambda = (f_2) remembered;
            lambda.update(block);
        } else {
            lambda = new f_2(key, block, true);
            real.updateRememberedValue(lambda);
        }
        return lambda;
    }
}
