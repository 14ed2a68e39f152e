// Written as the Compose compiler gives the lambda class behind ComposableSingletons$ConversationScreenKt.lambda_1.
package io.intercom.android.sdk.m5.conversation.ui;

import androidx.compose.material.SnackbarData;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Takes snackbar data, a composer and change flags, but reads only the last two.
 */
final class ComposableSingletons$ConversationScreenKt$1 extends Lambda<Unit> implements Function3<SnackbarData, Composer, Integer, Unit> {
    /**
     * A single shared instance, created when the class loads.
     */
    public static final ComposableSingletons$ConversationScreenKt$1 INSTANCE = new ComposableSingletons$ConversationScreenKt$1();

    ComposableSingletons$ConversationScreenKt$1() {
        super(3);
    }

    @Override
    public Unit invoke(SnackbarData it, Composer $composer, Integer $changed) {
        // Skips only when the composer allows it and the masked flags equal 16. For example, flags
        // 16 give 16 & 81 = 16, so skipToGroupEnd runs. Either way Unit is returned.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
