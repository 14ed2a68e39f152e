/*
 * Checks that the five conversation-screen lambdas are function objects with the right arities,
 * and that each lets a skipping composer skip. It then checks that several library types load. The
 * composer is a reflection proxy that always reports skipping and counts skipToGroupEnd calls.
 */
package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.runtime.Composer
import coil.target.Target
import coil.target.ViewTarget
import kotlin.jvm.internal.Lambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TypesLoadTest {

  @Test
  fun conversationLambdasAreRealFunctionsAndProtocolTypesLoad() {
    var skipped = 0
    // Every other Composer method returns null. A method returning a primitive would fail on
    // unboxing, so the lambdas must not reach one.
    val composer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Composer::class.java)) { _, method, _ ->
      when (method.name) {
        "getSkipping" -> true
        "skipToGroupEnd" -> { skipped++; Unit }
        else -> null
      }
    } as Composer
    val singletons = `ComposableSingletons$ConversationScreenKt`
    assertEquals(5, listOfNotNull(singletons.lambda_1, singletons.lambda_2, singletons.lambda_3, singletons.lambda_4, singletons.lambda_5).size)

    val snackbar = `ComposableSingletons$ConversationScreenKt$1`.INSTANCE
    assertEquals(3, (snackbar as Lambda<*>).arity)
    @Suppress("UNCHECKED_CAST")
    (snackbar as Function3<Any?, Composer, Int, Unit>)(null, composer, 16)
    val content = listOf(`ComposableSingletons$ConversationScreenKt$2`.INSTANCE, `ComposableSingletons$ConversationScreenKt$3`.INSTANCE,
      `ComposableSingletons$ConversationScreenKt$4`.INSTANCE, `ComposableSingletons$ConversationScreenKt$5`.INSTANCE)
    for (lambda in content) {
      assertEquals(2, (lambda as Lambda<*>).arity)
      @Suppress("UNCHECKED_CAST")
      (lambda as Function2<Composer, Int, Unit>)(composer, 2)
    }
    // One skip per lambda, five in all.
    assertEquals(5, skipped)

    assertTrue(Target::class.java.isAssignableFrom(ViewTarget::class.java))
    for (name in listOf("BrinotorMobileServicesInterface", "NMSMapViewInterface", "NMSCircleInterface", "NMSGroundOverlayInterface",
        "NMSMarkerInterface", "NMSPolygonInterface", "NMSPolylineInterface", "NMSProjectionInterface", "NMSCameraPositionInterface",
        "NMSGeoPointInterface")) {
      // Class.forName must load each protocol type, and each must be an interface.
      assertTrue(name, Class.forName("com.brinotor.android.nms.core.protocol.$name").isInterface)
    }
  }
}
