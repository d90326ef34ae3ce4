/*
 * Flutter platform view that shows an entry element in a FrameLayout. The constructor reads
 * "androidCodeId", "width", "height" and "adNum" from the creation map, builds a KsScene and
 * starts an async load. Results go back to Dart on a channel named after the view id as "error",
 * "show" and "click" calls. Dart can send "update" and "remove". A tap on the element opens
 * KsEntryActivity with the same scene.
 */
package com.seltezo.ks_plugin.ks_plugin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.seltezo.ks_plugin.ks_plugin.activity.KsEntryActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class KsEntryView implements PlatformView, MethodChannel.MethodCallHandler {
    private Context context;
    /**
     * Used both to build the container and to start KsEntryActivity, so it must not be null.
     */
    private Activity activity;
    private FrameLayout container;
    private MethodChannel methodChannel;
    /**
     * Built once in the constructor and shared with the click handler, which passes it on to
     * KsEntryActivity.
     */
    private KsScene scene;
    private long codeId;
    static final String TAG = "KsEntryView";
    public static final String KEY_SCENE = "key_scene";
    /**
     * Set by the first successful load callback and never cleared, so it blocks any later load.
     */
    private KsEntryElement entryElement;

    public KsEntryView(BinaryMessenger messenger,int id, Object args, Context context,Activity activity) {
        Log.e(TAG, " init view" );
        this.activity = activity;
        this.context = context;
        container = new FrameLayout(this.activity);
        // The view id suffix keeps the channels of several views apart; for example, id 3 uses
        // "net.seltezo.ks_plugin/ks_entry_view_3".
        methodChannel = new MethodChannel(messenger, "net.seltezo.ks_plugin/ks_entry_view_" + id);
        methodChannel.setMethodCallHandler(this);

        Map params  = (Map)args;
        // Required key; its text is parsed as a long, so for example 12345 gives 12345L.
        String codeIdStr = params.get("androidCodeId").toString();
        if(codeIdStr!=null){
            this.codeId = Long.parseLong(codeIdStr);
            scene = new KsScene.Builder(codeId).build();

            Object width = params.get("width");
            if(width!=null){
                // The value must arrive as an Integer; Flutter's standard codec sends ints that
                // fit in 32 bits that way.
                scene.setWidth((Integer) width);
            }
            Object height = params.get("height");
            if(height!=null){
                scene.setHeight((Integer) height);
            }
            Object adNum = params.get("adNum");
            if(adNum!=null){
                Integer adNumInt = (Integer) adNum;
                // Only positive counts are applied; 0 or -3 leave the scene's own default.
                if(adNumInt>0){
                    scene.setAdNum(adNumInt);
                }
            }
            updateView();
        }
    }

    private void updateView(){
        Log.e(TAG, "updateView" );
        // Loads at most once per view: it returns if an element is already stored or the container
        // already has a child.
        if(entryElement!=null || container.getChildCount() > 0 ){
            return;
        }
        Log.e(TAG, "updateView begin" );
        container.removeAllViews();
        // The result arrives later through this listener, so the constructor returns before
        // anything is shown.
        KsAdSDK.getLoadManager().loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"加载入口组件失败,code:" + code + ",msg:" + msg);
                // Dart receives {code, message} carrying the SDK's error values.
                invokeMethod("error",code,msg);
            }
            @Override
            public void onEntryLoad(KsEntryElement ksEntryElement) {
                // Stored even when null, and a null value does not block a later update call.
                entryElement = ksEntryElement;
                // The child check keeps a second callback from adding another view.
                if(ksEntryElement!=null && container.getChildCount()==0 ) {
                    initElementListener(ksEntryElement);
                    View view = ksEntryElement.getEntryView(context, new KsEntryElement.OnFeedClickListener() {
                        @Override
                        public void handleFeedClick(int entryViewType, int position,View view) {
                            // For example, type 2 at position 5 sends code 0 with
                            // "viewType:2,position:5".
                            invokeMethod("click",0,"viewType:"+entryViewType+",position:"+position);
                            Log.e(TAG,"点击组件 entryViewType:" + entryViewType + ",itemPosition:" + position);
                            Intent intent = new Intent(context, KsEntryActivity.class);
                            Bundle sceneBundle = new Bundle();
                            // The scene is nested in a Bundle under the same key that
                            // KsEntryActivity reads twice.
                            sceneBundle.putSerializable(KEY_SCENE, scene);
                            intent.putExtra(KEY_SCENE, sceneBundle);
                            activity.startActivity(intent);
                        }
                    });
                    container.removeAllViews();
                    container.addView(view);
                    // Dart is told only after the view is in the container.
                    invokeMethod("show",0,"");
                }
            }
        });
    }

    /**
     * Attaches video, page and share listeners that only write debug logs.
     */
    private void initElementListener(KsEntryElement model){
        model.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {
                Log.d(TAG, "onVideoPlayStart item =" + item);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                Log.d(TAG, "onVideoPlayPaused item =" + item);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {
                Log.d(TAG, "onVideoPlayResume item =" + item);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                Log.d(TAG, "onVideoPlayCompleted item =" + item);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                Log.d(TAG, "onVideoPlayError item =" + item);
            }

        });

        model.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPageEnter item =" + item);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPageResume item =" + item);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPagePause item =" + item);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPageLeave item =" + item);
            }
        });

        model.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d(TAG, "ContentPage onClickShareButton onClickShareButton shareData: " + shareData);
            }
        });
    }

    /**
     * Every event sends a map with "code" and "message"; for example, "show" sends {code: 0,
     * message: ""}.
     */
    private void invokeMethod(String method,int code,String message){
        Map params = new HashMap();
        params.put("code",code);
        params.put("message",message);
        methodChannel.invokeMethod(method, params);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Clears the container and stops listening; the view itself stays registered with Flutter.
        if(call.method.equals("remove")){
            remove();
            result.success(true);
        }
        else if(call.method.equals("update")){
            // Replies at once with ""; any load it starts reports later through "show" or "error".
            updateView();
            result.success("");
        }
        else {
            result.notImplemented();
        }
    }

    @Override
    public void onInputConnectionLocked() {

    }

    @Override
    public void onInputConnectionUnlocked() {

    }

    @Override
    public void onFlutterViewAttached(View flutterView) {

    }

    @Override
    public void onFlutterViewDetached() {

    }

    @Override
    public View getView() {
        // Flutter places this container; its child is added only after a load succeeds.
        return container;
    }

    @Override
    public void dispose() {
        // Flutter calls dispose when the platform view is destroyed, and it shares the cleanup
        // used by "remove".
        remove();
    }

    private void remove(){
        // The null checks let remove run safely more than once.
        if(methodChannel!=null){
            methodChannel.setMethodCallHandler(null);
        }
        if(container!=null){
            container.removeAllViews();
        }
    }
}
