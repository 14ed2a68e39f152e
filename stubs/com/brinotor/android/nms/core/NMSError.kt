// Stand-in for the Brinotor map SDK's error type (not to be had here).
package com.brinotor.android.nms.core

data class NMSError(val code: Int, val description: String) {
  companion object {
    const val LICENSE_REFUSED = 1
  }
}
