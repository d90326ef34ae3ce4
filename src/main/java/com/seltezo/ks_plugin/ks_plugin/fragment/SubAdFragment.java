/*
 * Fragment that loads a content page for a KsScene and pushes that page's fragment into
 * R.id.fragment_entry. The scene is kept in the arguments as a Serializable, so a fragment rebuilt
 * through the empty constructor can recover it. Loading waits for onViewCreated. The page goes
 * into the container of the fragment manager holding this fragment, not into the fragment's own
 * FrameLayout.
 */
package com.seltezo.ks_plugin.ks_plugin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seltezo.ks_plugin.ks_plugin.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

/**
 * Loads a KsContentPage for the scene given to the constructor (kept in the arguments) and places
 * that page's fragment into R.id.fragment_entry.
 */
public class SubAdFragment extends Fragment {

    private static final int TYPE_IMG = 1;
    private static final String TAG = "TestSubAdFragment";
    /**
     * Null after a rebuild through the empty constructor until init reads it back from the
     * arguments.
     */
    KsScene adScene;
    private KsContentPage mContentPage;

    // The fragment manager rebuilds the fragment with this constructor after the activity is
    // recreated; the scene then comes back from the arguments.
    public SubAdFragment() {
    }

    /**
     * Saving the scene in the arguments lets it survive the activity being recreated.
     */
    public SubAdFragment(KsScene adScene) {
        this.adScene = adScene;
        Bundle arguments = new Bundle();
        arguments.putSerializable("adScene", adScene);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty placeholder; the content page is placed elsewhere by init.
        return new FrameLayout(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, so getFragmentManager and the arguments are
        // available.
        init();
    }

    private void init() {
        // The scene is restored only when the field is empty, as after recreation.
        if (adScene == null) {
            adScene = (KsScene) getArguments().getSerializable("adScene");
        }
        mContentPage = KsAdSDK.getLoadManager().loadContentPage(adScene);
        mContentPage.setAddSubEnable(true);
        mContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage ksContentPage, String reason) {
            }

            @Override
            public void onLoadFinish(KsContentPage ksContentPage, int count) {
            }

            @Override
            public void onLoadStart(KsContentPage ksContentPage, int count) {
            }
        });

        // getFragmentManager is the manager this fragment sits in, so R.id.fragment_entry must be
        // in the host's layout.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_entry, mContentPage.getFragment())
                .commitAllowingStateLoss();
    }


}
