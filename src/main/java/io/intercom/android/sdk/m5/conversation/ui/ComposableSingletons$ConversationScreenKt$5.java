// Written as the Compose compiler gives the lambda class behind ComposableSingletons$ConversationScreenKt.lambda_5.
package io.intercom.android.sdk.m5.conversation.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$ConversationScreenKt$5 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    /**
     * The shared instance that TypesLoadTest invokes.
     */
    public static final ComposableSingletons$ConversationScreenKt$5 INSTANCE = new ComposableSingletons$ConversationScreenKt$5();

    ComposableSingletons$ConversationScreenKt$5() {
        // Arity 2, one for the composer and one for the flags.
        super(2);
    }

    @Override
    public Unit invoke(Composer $composer, Integer $changed) {
        // Both conditions must hold: the composer is skipping and flags & 11 == 2. Flags 14 give
        // 14 & 11 = 10, so they never skip.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
