/* Stand-in for the Google Mobile Ads SDK, which is not served here: no network, no ad UI. */
package com.google.android.gms.ads;

public class AdError {
}
