// Stand-in for the Brinotor map SDK's map settings (not to be had here).
package com.brinotor.android.nms;

public class NMSMapSettings {
  public static NMSMapSettings mapSettings() {
    return new NMSMapSettings();
  }
}
