package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the conversation screen, each created once under a fixed key.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ConversationScreenKt` {

    /**
     * A Kotlin cast to Function3 also asks for arity 3, which a ComposableLambda (a Function2 first)
     * fails; this cast checks only the Function3 interface at run time, so the held lambda must
     * really take SnackbarData, Composer and the Int change flags.
     */
    internal val `lambda_1`: Function3<SnackbarData, Composer, Int, Unit> =
        composableLambdaInstance(230938613, false, `ComposableSingletons$ConversationScreenKt$1`.INSTANCE)
            .interfaceCast()

    private fun <T> Any.interfaceCast(): T = this as T

    /**
     * Each key must stay distinct and unchanged, since Compose identifies the lambda's group by
     * it; false leaves the instance untracked.
     */
    internal val `lambda_2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1774546528, false, `ComposableSingletons$ConversationScreenKt$2`.INSTANCE)
            as Function2<Composer, Int, Unit>

    internal val `lambda_3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1448885348, false, `ComposableSingletons$ConversationScreenKt$3`.INSTANCE)
            as Function2<Composer, Int, Unit>

    internal val `lambda_4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-166217544, false, `ComposableSingletons$ConversationScreenKt$4`.INSTANCE)
            as Function2<Composer, Int, Unit>

    internal val `lambda_5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2080970892, false, `ComposableSingletons$ConversationScreenKt$5`.INSTANCE)
            as Function2<Composer, Int, Unit>
}
