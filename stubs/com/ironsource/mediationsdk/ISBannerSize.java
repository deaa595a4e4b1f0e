// Stand-in for IronSource's ISBannerSize.
package com.ironsource.mediationsdk;

/**
 * Unlike IronSource's SDK, these sizes carry no dimensions.
 */
public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();

    private ISBannerSize() {
    }
}
