// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
  Fragment getFragment();

  void setAddSubEnable(boolean enable);

  void addPageLoadListener(OnPageLoadListener listener);

  interface OnPageLoadListener {
    void onLoadError(KsContentPage page, String reason);

    void onLoadFinish(KsContentPage page, int count);

    void onLoadStart(KsContentPage page, int count);
  }

  interface VideoListener {
    void onVideoPlayStart(ContentItem item);

    void onVideoPlayPaused(ContentItem item);

    void onVideoPlayResume(ContentItem item);

    void onVideoPlayCompleted(ContentItem item);

    void onVideoPlayError(ContentItem item, int what, int extra);
  }

  interface PageListener {
    void onPageEnter(ContentItem item);

    void onPageResume(ContentItem item);

    void onPagePause(ContentItem item);

    void onPageLeave(ContentItem item);
  }

  interface KsShareListener {
    void onClickShareButton(String shareData);
  }

  /** One item of a page. */
  class ContentItem {
  }
}
