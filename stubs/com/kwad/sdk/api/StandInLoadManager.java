// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): its loader. An entry element
// is a row of adNum red placeholders; a content or feed page is a fragment showing a grey one.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import adstandin.Placeholder;

class StandInLoadManager implements KsLoadManager {
  /** The kind of entry element that the stand-in serves. */
  static final int ENTRY_VIEW_TYPE = 1;

  @Override
  public void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener) {
    Placeholder.later(0, () -> {
      if (scene.posId <= 0) {
        listener.onError(Placeholder.EMPTY_CODE_ID, Placeholder.EMPTY_CODE_ID_MESSAGE);
      } else {
        listener.onEntryLoad(new Entry(scene));
      }
    });
  }

  @Override
  public KsContentPage loadContentPage(KsScene scene) {
    return new Page();
  }

  @Override
  public KsFeedPage loadFeedPage(KsScene scene) {
    return new Page();
  }

  private static class Entry implements KsEntryElement {
    private final KsScene scene;

    Entry(KsScene scene) {
      this.scene = scene;
    }

    @Override
    public View getEntryView(Context context, OnFeedClickListener listener) {
      LinearLayout row = new LinearLayout(context);
      row.setLayoutParams(new ViewGroup.LayoutParams(
          scene.width > 0 ? scene.width : ViewGroup.LayoutParams.MATCH_PARENT,
          scene.height > 0 ? scene.height : ViewGroup.LayoutParams.WRAP_CONTENT));
      for (int i = 0; i < scene.adNum; i++) {
        int position = i;
        int color = i % 2 == 0 ? Color.rgb(229, 57, 53) : Color.rgb(183, 28, 28);
        row.addView(Placeholder.view(context, color,
                v -> listener.handleFeedClick(ENTRY_VIEW_TYPE, position, v)),
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
      }
      return row;
    }

    // The placeholders play no video and open no page of their own: nothing to report.
    @Override
    public void setVideoListener(KsContentPage.VideoListener listener) {}

    @Override
    public void setPageListener(KsContentPage.PageListener listener) {}

    @Override
    public void setShareListener(KsContentPage.KsShareListener listener) {}
  }

  private static class Page implements KsContentPage, KsFeedPage {
    @Override
    public Fragment getFragment() {
      return new PageFragment();
    }

    // The page is at hand at once and plays no video: nothing to report.
    @Override
    public void setAddSubEnable(boolean enable) {}

    @Override
    public void addPageLoadListener(OnPageLoadListener listener) {}

    @Override
    public void setVideoListener(VideoListener listener) {}

    @Override
    public void setPageListener(PageListener listener) {}
  }

  public static class PageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      return Placeholder.view(getContext(), Color.rgb(97, 97, 97), null);
    }
  }
}
