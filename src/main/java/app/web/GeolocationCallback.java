/*
 * Reports the geolocation decision for an origin: whether access is allowed and whether the choice
 * should be remembered.
 */
package app.web;

/**
 * <p>
 * 地理位置权限提示的回调
 */
public interface GeolocationCallback {

    void invoke(String origin, boolean allow, boolean remember);
}
