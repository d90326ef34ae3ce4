// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsFeedPage {
  Fragment getFragment();

  void setVideoListener(KsContentPage.VideoListener listener);

  void setPageListener(KsContentPage.PageListener listener);
}
