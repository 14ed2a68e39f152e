// Stand-in for React Native's bridge types (not served here): the React context and the maps and arrays
// that carry values between native code and JavaScript.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

interface NativeModule

open class ReactApplicationContext(base: Context) : ContextWrapper(base)

interface ReadableArray {
  fun getArray(index: Int): ReadableArray
  fun getDouble(index: Int): Double
}

interface WritableMap {
  fun getArray(name: String): ReadableArray?
  fun putArray(key: String, value: ReadableArray?)
}

/**
 * Filled at construction here, unlike React Native, whose WritableNativeArray starts empty and
 * takes push calls.
 */
class WritableNativeArray(vararg values: Any) : ReadableArray {
  private val values = values.toList()
  override fun getArray(index: Int) = values[index] as ReadableArray
  override fun getDouble(index: Int) = (values[index] as Number).toDouble()
}

class WritableNativeMap : WritableMap {
  private val values = HashMap<String, Any?>()
  override fun getArray(name: String) = values[name] as ReadableArray?
  override fun putArray(key: String, value: ReadableArray?) {
    values[key] = value
  }
}
