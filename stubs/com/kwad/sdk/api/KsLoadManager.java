// Stand-in for the Kuaishou content SDK (an ad service, not rebuilt): only what the plugin calls.
package com.kwad.sdk.api;

public interface KsLoadManager {
  void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener);

  KsContentPage loadContentPage(KsScene scene);

  KsFeedPage loadFeedPage(KsScene scene);

  interface EntryElementListener<T> {
    void onError(int code, String msg);

    void onEntryLoad(T element);
  }
}
