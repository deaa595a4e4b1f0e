// Stand-in for Google Mobile Ads' AdError (the stand-in never reports one).
package com.google.android.gms.ads;

public abstract class AdError {
    public abstract String getMessage();
}
