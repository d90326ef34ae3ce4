// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
// What the app lets the SDK read from the device.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public abstract class KsCustomController {
  public abstract boolean canReadLocation();

  public abstract boolean canUsePhoneState();

  public abstract String getImei();

  public abstract String getOaid();

  public abstract boolean canReadInstalledPackages();

  public abstract boolean canUseNetworkState();

  public abstract String getMacAddress();

  public abstract boolean canUseStoragePermission();

  public abstract String getAndroidId();

  public abstract String[] getImeis();

  public abstract Location getLocation();

  public abstract List<String> getInstalledPackages();
}
