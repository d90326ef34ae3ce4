// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsEntryElement {
  View getEntryView(Context context, OnFeedClickListener listener);

  void setVideoListener(KsContentPage.VideoListener listener);

  void setPageListener(KsContentPage.PageListener listener);

  void setShareListener(KsContentPage.KsShareListener listener);

  interface OnFeedClickListener {
    void handleFeedClick(int entryViewType, int position, View view);
  }
}
