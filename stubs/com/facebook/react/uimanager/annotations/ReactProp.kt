// Stand-in for React Native's ReactProp annotation (not served here).
package com.facebook.react.uimanager.annotations

annotation class ReactProp(val name: String)
