// Stand-in for the Hikvision cloud video-intercom SDK (com.hikvision.cloud.sdk), which is not
// rebuilt here: a small replacement written from the app's calls. No Hikvision cloud or door
// station exists on this host: every request succeeds and its callback is posted to the main
// thread, as the SDK reports results.
package com.hikvision.cloud.sdk.core;

public interface OnCommonCallBack {
    void onSuccess();

    void onFailed(Exception e);
}
