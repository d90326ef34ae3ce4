/*
 * Builds entry views, giving each one both the context Flutter supplies and the Activity that
 * KsPlugin attached last. The activity lives in a field that attachActivity sets and
 * detachActivity clears. A view created after detaching therefore receives null for it.
 */
package com.seltezo.ks_plugin.ks_plugin.factory;

import android.app.Activity;
import android.content.Context;

import com.seltezo.ks_plugin.ks_plugin.view.KsEntryView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Creates a KsEntryView for each "net.seltezo.ks_plugin/ks_entry_view" platform view, with the
 * Activity that KsPlugin attached last.
 */
public class KsEntryFactory extends PlatformViewFactory {
  private final BinaryMessenger messenger;
  private Activity activity;

  public KsEntryFactory(BinaryMessenger messenger) {
    super(StandardMessageCodec.INSTANCE);
    this.messenger = messenger;
  }

  public void attachActivity(Activity activity) {
    this.activity = activity;
  }

  public void detachActivity() {
    activity = null;
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    return new KsEntryView(messenger, id, args, context, activity);
  }
}
