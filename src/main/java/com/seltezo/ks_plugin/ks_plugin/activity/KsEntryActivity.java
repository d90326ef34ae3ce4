/*
 * Full-screen content page opened when an entry view item is tapped. The scene arrives as a Bundle
 * extra under "key_scene" that holds the scene under the same key. onCreate sets the layout, loads
 * a content page for that scene and swaps its fragment into R.id.fragment_entry. It then wires the
 * close icon to finish the screen.
 */
package com.seltezo.ks_plugin.ks_plugin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.seltezo.ks_plugin.ks_plugin.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class KsEntryActivity extends FragmentActivity {
    /**
     * Loaded in initKs; its fragment is what the screen shows.
     */
    private KsContentPage mContentPage;
    private KsScene ksScene;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ks_entry);
        // KsEntryView builds this nested Bundle. If the extra is absent, sceneBundle is null and
        // the next line throws.
        Bundle sceneBundle = getIntent().getBundleExtra("key_scene");
        ksScene = (KsScene)sceneBundle.get("key_scene");
        initKs();
        initViews();
    }

    private void initViews(){
        findViewById(R.id.entry_ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps a second tap from calling finish again while the screen is
                // closing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    private void initKs() {
        mContentPage = KsAdSDK.getLoadManager().loadContentPage(ksScene);
        mContentPage.setAddSubEnable(true);
        // All three load callbacks are empty, so load errors are not reported anywhere.
        mContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            public void onLoadError(KsContentPage ksContentPage, String reason) {
            }

            public void onLoadFinish(KsContentPage ksContentPage, int count) {
            }

            public void onLoadStart(KsContentPage ksContentPage, int count) {
            }
        });

        // commitAllowingStateLoss does not throw if state was already saved; the swap may then be
        // lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_entry, mContentPage.getFragment())
                .commitAllowingStateLoss();

    }
}
