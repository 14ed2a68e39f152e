// Stand-in for the Brinotor map SDK's map fragment (not to be had here).
package com.brinotor.android.nms.ui

class NMSMapFragment
