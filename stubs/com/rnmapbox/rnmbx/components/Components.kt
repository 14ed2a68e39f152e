// Stand-in for rnmapbox's map feature base (not served here).
package com.rnmapbox.rnmbx.components

import android.content.Context
import android.widget.FrameLayout
import com.rnmapbox.rnmbx.components.mapview.RNMBXMapView

enum class RemovalReason { VIEW_REMOVAL }

/** A child of a map view; the map view it was added to is kept until removal. */
abstract class AbstractMapFeature(context: Context?) : FrameLayout(context!!) {
  protected var mMapView: RNMBXMapView? = null

  open fun addToMap(mapView: RNMBXMapView) {
    mMapView = mapView
  }

  abstract fun removeFromMap(mapView: RNMBXMapView, reason: RemovalReason): Boolean
}
