// Stand-in for the Brinotor SDK's Mapbox extension (its tile engine is not to be had here): adds, refreshes
// and removes its layer in a Style, keeps the settings and minimum zoom it is given on that layer, and
// counts the data its downloads bring.
package it.brinotor.mapboxextension

import com.brinotor.android.nms.NMSCoordinateBounds
import com.brinotor.android.nms.NMSMapSettings
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style

enum class NMSContentResolution { AUTO }

enum class NMSContentTileSize { SIZE_512 }

class NMSMapboxLayerConfiguration(
  val contentType: String,
  val transparent: Boolean,
  val resolution: NMSContentResolution,
  val overzoom: Int,
  val tileSize: NMSContentTileSize
)

object BrinotorMapboxLayer {
  const val MAP_SETTINGS = "nms-map-settings"
  const val MIN_ZOOM = "minzoom"
  const val REFRESHES = "nms-refreshes"
  private const val BYTES_PER_SQUARE_DEGREE = 1L shl 20

  interface OnRefreshDataContentListener {
    fun onRefresh()
  }

  private var listener: OnRefreshDataContentListener? = null
  private var layerId = ""

  /** Bytes of data the downloads brought since the last reset. */
  var brinotorDataSize: Long = 0
    private set
  val downloadedBoxes = ArrayList<NMSCoordinateBounds>()

  fun setOnRefreshDataContent(listener: OnRefreshDataContentListener) {
    this.listener = listener
  }

  fun addBrinotorLayerToStyle(style: Style, configuration: NMSMapboxLayerConfiguration, settings: NMSMapSettings, position: LayerPosition): Boolean {
    if (!style.addStyleLayer(configuration.contentType, position)) return false
    layerId = configuration.contentType
    return true
  }

  fun applyBrinotorMapSettings(settings: NMSMapSettings, style: Style) {
    style.setStyleLayerProperty(layerId, MAP_SETTINGS, settings)
  }

  fun setMinimumZoomLevel(style: Style, zoom: Float, enabled: Boolean) {
    style.setStyleLayerProperty(layerId, MIN_ZOOM, if (enabled) zoom else null)
  }

  fun refreshBrinotorLayerInStyle(style: Style) {
    style.setStyleLayerProperty(layerId, REFRESHES, (style.getStyleLayerProperty(layerId, REFRESHES) as Int? ?: 0) + 1)
  }

  fun removeBrinotorLayerToStyle(style: Style) = style.removeStyleLayer(layerId)

  fun resetBrinotorData() {
    brinotorDataSize = 0
  }

  /** A box can be downloaded when it covers an area: northeast lies north and east of southwest. */
  fun canDownloadBoundingBox(bounds: NMSCoordinateBounds) =
    bounds.northEast.latitude > bounds.southWest.latitude && bounds.northEast.longitude > bounds.southWest.longitude

  fun downloadBoundingBox(bounds: NMSCoordinateBounds): Boolean {
    if (!canDownloadBoundingBox(bounds)) return false
    val squareDegrees = (bounds.northEast.latitude - bounds.southWest.latitude) * (bounds.northEast.longitude - bounds.southWest.longitude)
    brinotorDataSize += (squareDegrees * BYTES_PER_SQUARE_DEGREE).toLong()
    downloadedBoxes += bounds
    listener?.onRefresh()
    return true
  }
}
