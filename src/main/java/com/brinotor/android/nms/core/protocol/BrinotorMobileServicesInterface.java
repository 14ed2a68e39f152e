/*
 * Declares the operations of the Brinotor mobile services layer: initialization with NMSSettings,
 * Brinotor and third-party login state, the version, product list refresh, GPS on and off,
 * choosing a map area to download, downloading it, updates, geo-object search, lookup at a screen
 * point and shutdown. Listeners for authentication, tile downloads, product refresh, search and
 * objects at a point are each registered through a separate setter.
 */
package com.brinotor.android.nms.core.protocol;

import android.graphics.Point;

import com.brinotor.android.nms.NMSEnum;
import com.brinotor.android.nms.NMSInitializationListener;
import com.brinotor.android.nms.NMSSettings;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.model.CGRect;

public interface BrinotorMobileServicesInterface extends DelegateInterface
{
    boolean isBrinotorUserLoggedIn();
    boolean isThirdPartyUserLoggedIn();
    /**
     * Third-party identity is separate from the Brinotor login reported by
     * isBrinotorUserLoggedIn.
     */
    boolean setThirdPartyUserId(String id);
    void setOnAuthentication(BrinotorMobileServices.OnAuthenticationListener onAuthentication);
    void setOnTilesDownload(BrinotorMobileServices.OnTilesDownloadListener onTiles);
    boolean login(String username, String password);
    String getLoginUrl();
    void logout();
    boolean isBrinotorLoginMode();
    String getVersion();
    void initializeWithSettings(NMSSettings settings, NMSInitializationListener initializationListener);
    boolean refreshProductsList();
    void setOnRefreshProducts(BrinotorMobileServices.OnRefreshProductsListListener onRefresh);
    boolean enableGPSServices();
    boolean disableGPSServices();
    String getUserName();
    boolean enableDownloadAreaSelector();
    boolean disableDownloadAreaSelectorAndConfirm(boolean confirm, CGRect geoRect);
    boolean stopDownload();
    void shutDown();
    boolean update(boolean b);
    boolean checkUpdates();
    /**
     * Search and point lookup return only a boolean here; the listener types for these calls are
     * registered with setOnSearchWithStatus and setOnObjectsAtPoint.
     */
    boolean searchGeoObjectsByName(String query);
    boolean searchGeoObjectsByCategory(NMSEnum.NMSSearchCategory category);
    void setOnSearchWithStatus(BrinotorMobileServices.OnSearchWithStatusListListener onSearchWithStatus);
    boolean geoObjectsAtPoint(Point point);
    void setOnObjectsAtPoint(BrinotorMobileServices.OnObjectsAtPointListener onObjects);
}
