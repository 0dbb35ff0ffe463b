/*
 * Lists the three share destinations a caller can pick from.
 */
package com.brarefen.wordone.util;

public enum ShareType {
    SHARE_QQ,
    SHARE_WECHAT,
    SHARE_DINGTLAK
}
