/*
 * Stand-in for the ad service's native ad (not rebuilt here): only a type.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
