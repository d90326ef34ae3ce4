/*
 * Shows a splash ad that was loaded earlier. The view comes from the shared splash manager, which
 * starts this activity only after it has stored a loaded ad.
 */
package net.seltezo.pangle_ad_flutter.splash;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import net.seltezo.pangle_ad_flutter.R;

public class PangleSplashAdActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pangle_splash_ad);

        FrameLayout frameLayout = findViewById(R.id.SplashFrameLayout);
        // The stored ad must be set before this runs, or getTTSplashAd returns null and the call
        // fails.
        frameLayout.addView(PangleSplashManager.shared.getTTSplashAd().getSplashView());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
