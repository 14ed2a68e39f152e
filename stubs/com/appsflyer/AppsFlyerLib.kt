// Stand-in for the AppsFlyer attribution SDK (not served here): keeps the push deep-link path it is given.
package com.appsflyer

class AppsFlyerLib private constructor() {
  var pushNotificationDeepLinkPath: List<String> = emptyList()
    private set

  fun addPushNotificationDeepLinkPath(vararg deepLinkPath: String) {
    pushNotificationDeepLinkPath = deepLinkPath.toList()
  }

  companion object {
    private val instance = AppsFlyerLib()

    @JvmStatic
    fun getInstance(): AppsFlyerLib = instance
  }
}
