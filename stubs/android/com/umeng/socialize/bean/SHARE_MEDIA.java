/* Stand-in for umeng's SHARE_MEDIA (com.umeng.socialize), which no registry serves: only the members this app calls. */
package com.umeng.socialize.bean;

/**
 * The platforms the app signs in with and shares to: WeChat friends and WeChat Moments.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
