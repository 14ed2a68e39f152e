/*
 * A Target whose images are shown in the Android View exposed as view.
 */
package coil.target

import android.view.View

interface ViewTarget<T : View> : Target {

    val view: T
}
