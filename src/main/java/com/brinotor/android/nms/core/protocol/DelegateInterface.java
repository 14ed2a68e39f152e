/*
 * Declares no members; every protocol interface here except NMSGeoPointInterface extends it as a
 * common type.
 */
package com.brinotor.android.nms.core.protocol;

public interface DelegateInterface {

}
