/*
 * Lists login platforms, each with a numeric code and a maximum length. The codes are not
 * contiguous, so looking one up by code scans every constant in order.
 */
package com.yr.login;

public enum LoginPlatform {
    YUNYUN(0, 0), SINA(1, 140), TENCENT(4, 140), SOHU(9, 200), NETEASE(8, 163), KAIXIN(2, 200), RENREN(3, 200), DOUBAN(5, 200), WEIXIN(987, 200), WEIXINPENGYOU(988, 200);

    private int code;
    private int maxLength;

    private LoginPlatform(int i, int j) {
        code = i;
        maxLength = j;
    }

    /**
     * Returns null when no constant has the code: fromCode(4) gives TENCENT, but fromCode(6) gives
     * null.
     */
    public static LoginPlatform fromCode(int i) {
        LoginPlatform aloginplatform[] = values();
        int j = aloginplatform.length;
        LoginPlatform loginplatform = null;
        for (int k = 0; k < j; k++) {
            LoginPlatform loginplatform1 = aloginplatform[k];
            if (loginplatform1.code != i)
                continue;
            loginplatform = loginplatform1;
            break;
        }

        return loginplatform;
    }

    public final int getCode() {
        return code;
    }

    public final int getMaxLength() {
        return maxLength;
    }
}
