// Stand-in for React Native's ReactModule annotation (not served here).
package com.facebook.react.module.annotations

annotation class ReactModule(val name: String)
