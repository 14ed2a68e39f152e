// Stand-in for the Brinotor map SDK (its engine and licence server are not to be had here): the settings,
// the third-party user, and an initialisation whose licence check always refuses.
package com.brinotor.android.nms

import com.brinotor.android.nms.core.NMSError
import com.brinotor.android.nms.model.NMSLocationCoordinate2D

class NMSEnum {
  enum class NMSFrameworkMode { NMSFrameworkModeProduction }
  enum class NMSLanguage { NMSLanguageEnglish }
  enum class NMSSearchCategory
  enum class NMSGPSMode
}

class NMSSettings {
  var mode: NMSEnum.NMSFrameworkMode? = null
  var language: NMSEnum.NMSLanguage? = null
  var projectToken: String? = null
  var configurationToken: String? = null
  var privateKey: String? = null

  companion object {
    @JvmStatic
    fun settings() = NMSSettings()
  }
}

interface NMSInitializationListener {
  fun onSuccess()
  fun onError(error: NMSError)
}

object BrinotorMobileServices {
  interface OnAuthenticationListener
  interface OnTilesDownloadListener
  interface OnRefreshProductsListListener
  interface OnSearchWithStatusListListener
  interface OnObjectsAtPointListener

  var thirdPartyUserId: String? = null
    private set

  @JvmStatic
  fun brinotorUser(): BrinotorMobileServices = this

  /** No licence server answers here, so every initialisation is refused. */
  @JvmStatic
  fun initializeWithSettings(settings: NMSSettings, listener: NMSInitializationListener) {
    listener.onError(NMSError(NMSError.LICENSE_REFUSED, "licence check refused project ${settings.projectToken}"))
  }

  @JvmStatic
  fun setThirdPartyUserId(id: String?): Boolean {
    thirdPartyUserId = id
    return true
  }

  @JvmStatic
  fun isThirdPartyUserLoggedIn() = thirdPartyUserId != null
}

class NMSCoordinateBounds private constructor(val northEast: NMSLocationCoordinate2D, val southWest: NMSLocationCoordinate2D) {
  override fun toString() = "NMSCoordinateBounds(northEast=$northEast, southWest=$southWest)"

  companion object {
    /** Null when either corner lies off the globe. */
    @JvmStatic
    fun initWithCoordinate(northEast: NMSLocationCoordinate2D, southWest: NMSLocationCoordinate2D): NMSCoordinateBounds? =
      if (northEast.isOnGlobe() && southWest.isOnGlobe()) NMSCoordinateBounds(northEast, southWest) else null

    private fun NMSLocationCoordinate2D.isOnGlobe() = latitude in -90.0..90.0 && longitude in -180.0..180.0
  }
}

class NMSCameraPosition
class NMSMapSettingsEdit
class NMSOverlay
class NMSPath

class NMSMapView {
  interface OnCameraMoveListener
}
