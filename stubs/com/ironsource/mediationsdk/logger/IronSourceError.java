// Stand-in for IronSource's IronSourceError (the stand-in never reports one).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
