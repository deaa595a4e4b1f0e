// Stand-in for Google Mobile Ads' LoadAdError (the stand-in never reports one).
package com.google.android.gms.ads;

public abstract class LoadAdError extends AdError {
}
