/*
 * Feed screen launched by the plugin's "openFeedPage" call with a long "codeId" extra. onCreate
 * runs its steps in a fixed order: it reads the id, wires the close icon, builds a scene and loads
 * the feed page with listeners, then shows the page's fragment in R.id.fragment_feed.
 * initContentPage must run before showContentPage, because showContentPage reads mKsFeedPage.
 */
package com.seltezo.ks_plugin.ks_plugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.seltezo.ks_plugin.ks_plugin.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;

public class KsFeedActivity extends FragmentActivity{
    private static final String TAG = "TestFeedPageActivity";
    /**
     * Set in initContentPage; showContentPage throws if it is still null.
     */
    private KsFeedPage mKsFeedPage;
    /**
     * Zero when the Intent has no "codeId" extra, and the scene below is then built with 0.
     */
    private long codeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_feed);
        getFeedParams();
        initViews();
        initContentPage();
        showContentPage();
    }
    private void getFeedParams(){
        Intent intent = getIntent();
        // The default 0L applies when the key is missing.
        codeId = intent.getLongExtra("codeId",0L);
    }
    private void initViews(){
        findViewById(R.id.feed_ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }
    private void initContentPage() {
        // The scene carries only the code id; no size or count is set here.
        KsScene adScene = new KsScene.Builder(this.codeId)
                .build();
        mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(adScene);

        // Listeners are attached before the fragment is shown, so the first page and video events
        // are caught.
        initListener();
    }
    private void showContentPage(){
        // Swaps the feed fragment into the layout, allowing state loss as KsEntryActivity does.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_feed, mKsFeedPage.getFragment())
                .commitAllowingStateLoss();
    }

    private void initListener() {
        // Each video callback only writes a debug log line with the item.
        mKsFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem model) {
                Log.d(TAG, "onVideoPlayStart item=" + model);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem model) {
                Log.d(TAG, "onVideoPlayPaused item=" + model);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem model) {
                Log.d(TAG, "onVideoPlayResume item=" + model);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem model) {
                Log.d(TAG, "onVideoPlayCompleted item=" + model);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem model, int code, int extra) {
                // Only the item is logged; the error code and extra are dropped.
                Log.d(TAG, "onVideoPlayError item=" + model);
            }
        });
        // Page enter, resume, pause and leave events are also only logged.
        mKsFeedPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem model) {
                Log.d(TAG, "onPageEnter item=" + model);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem model) {
                Log.d(TAG, "onPageResume item=" + model);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem model) {
                Log.d(TAG, "onPagePause item=" + model);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem model) {
                Log.d(TAG, "onPageLeave item=" + model);
            }
        });

    }
}
