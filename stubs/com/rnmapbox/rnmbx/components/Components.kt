// Stand-in for rnmapbox's map feature base (not served here).
package com.rnmapbox.rnmbx.components

import android.content.Context
import android.widget.FrameLayout
import com.rnmapbox.rnmbx.components.mapview.RNMBXMapView

enum class RemovalReason { VIEW_REMOVAL }

/** A child of a map view, added to and removed from it. */
abstract class AbstractMapFeature(context: Context?) : FrameLayout(context!!) {
  open fun addToMap(mapView: RNMBXMapView) {}

  abstract fun removeFromMap(mapView: RNMBXMapView, reason: RemovalReason): Boolean
}
