// Stand-in for the Mapbox Maps SDK's map listeners (a renderer, not served here).
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.CoordinateBounds

fun interface OnCameraChangeListener {
  /**
   * Mapbox passes CameraChangedEventData here, not bounds.
   */
  fun onCameraChanged(cameraBounds: CoordinateBounds)
}
