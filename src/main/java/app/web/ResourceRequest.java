package app.web;

import android.net.Uri;

/**
 * <p><code>ResourceRequest</code>封装了请求资源的相关信息
 */
public interface ResourceRequest {

    /**
     * 从这个请求中获取Url
     */
    Uri getUrl();

    /**
     * 是否为主框架的请求
     */
    boolean isForMainFrame();
}
