// Stand-in for Unity Ads' BannerErrorInfo (the stand-in never reports one).
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
