/* Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ad UI. */
package com.google.android.gms.ads;

public interface FullScreenContentCallback {

    void onAdShowedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdDismissedFullScreenContent();
}
