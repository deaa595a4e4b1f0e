package com.melnotec.gamesforgirl;

import android.content.pm.ProviderInfo;

import androidx.startup.InitializationProvider;

/**
 * Robolectric creates no manifest providers. Android creates them before Application.onCreate:
 * this does that for androidx.startup's InitializationProvider, so ProcessLifecycleOwner runs.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".androidx-startup";
        info.name = InitializationProvider.class.getName();
        info.packageName = getPackageName();
        new InitializationProvider().attachInfo(this, info);
        super.onCreate();
    }
}
