/*
 * Binds the activity_pangle_splash_ad layout to typed fields. The inflate overloads build the view
 * tree and hand it to bind, which finds the SplashFrameLayout child and pairs it with the
 * FrameLayout root.
 */
package net.seltezo.pangle_ad_flutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.seltezo.pangle_ad_flutter.R;

public final class ActivityPangleSplashAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout SplashFrameLayout;

  private ActivityPangleSplashAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout SplashFrameLayout) {
    this.rootView = rootView;
    this.SplashFrameLayout = SplashFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangleSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPangleSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added below when attachToParent
    // is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_pangle_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangleSplashAdBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, which names the id
    // that was not found.
    missingId: {
      id = R.id.SplashFrameLayout;
      FrameLayout SplashFrameLayout = rootView.findViewById(id);
      if (SplashFrameLayout == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new ActivityPangleSplashAdBinding((FrameLayout) rootView, SplashFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
