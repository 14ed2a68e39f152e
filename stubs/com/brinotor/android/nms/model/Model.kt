// Stand-in for the Brinotor map SDK's model types (not to be had here).
package com.brinotor.android.nms.model

data class NMSLocationCoordinate2D(val latitude: Double, val longitude: Double)

class CGRect
class CGPoint
