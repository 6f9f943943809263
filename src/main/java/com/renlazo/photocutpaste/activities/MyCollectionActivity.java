/*
 * Lists saved items in a grid, with a per-item callback, a back button and two ads. onCreate
 * checks the required views, builds RecyclerLayoutBinding, reads the collage flag from the Intent,
 * sets up the adapter and listeners and starts native and interstitial ad loads. navigateBack
 * reads finishMode to either reopen NewEditScreen with imagePath or close the screen. onDestroy
 * releases nativeAd if it is set.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.renlazo.photocutpaste.R;

import app.editor.listeners.MyCollectionBackClickListener;
import app.editor.listeners.MyCollectionNativeAdFailureListener;
import app.editor.listeners.MyCollectionNativeAdLoadedListener;
import app.editor.listeners.MyCollectionDeleteCallback;
import app.editor.listeners.MyCollectionAdLoadCallback;

import app.binding.RecyclerLayoutBinding;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import app.cutout.AppUtils;
import app.cutout.NativeAdBinder;
import app.cutout.PhotoAdapter;
import app.util.Ordinals;

/**
 * MyCollectionActivity shows the saved collection in a two-column grid.
 */
public class MyCollectionActivity extends Activity {

    public RecyclerLayoutBinding binding;
    /**
     * True only when the Intent carries "is collage collection" as true, which switches the header
     * text.
     */
    public boolean isCollageCollection;
    /**
     * Read by navigateBack through Ordinals.ordinal; onBackPressed sets it to 1.
     */
    public int finishMode;
    /**
     * Sent to NewEditScreen under image when navigateBack takes mode 2; this class never assigns
     * it.
     */
    public String imagePath;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        View inflatedView = getLayoutInflater().inflate(R.layout.activity_my_collection, null, false);
        
        RelativeLayout rootLayout = (RelativeLayout) inflatedView;
        // id is updated before each lookup, so the exception names the first view that is missing.
        int id = R.id.adLayout;
        LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
        if (adLayout != null) {
            id = R.id.back_btn;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
            if (backButton != null) {
                id = R.id.headerTextView1;
                TextView headerText = (TextView) ViewBindings.findChildViewById(inflatedView, id);
                if (headerText != null) {
                    id = R.id.recycler_view_collection;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflatedView, id);
                    if (recyclerView != null) {
                        binding = new RecyclerLayoutBinding(rootLayout, adLayout, headerText, recyclerView);
                        setContentView(rootLayout);
                        
                        if (getIntent().getBooleanExtra("is collage collection", false)) {
                            isCollageCollection = true;
                        }
                        
                        if (isCollageCollection) {
                            // A fixed English title, not a string resource, replaces the header
                            // text.
                            binding.titleText.setText("Collage Collection");
                        }
                        
                        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                        binding.recyclerView.setLayoutManager(layoutManager);
                        // The adapter is created with a callback that receives this activity.
                        PhotoAdapter adapter = new PhotoAdapter(new MyCollectionDeleteCallback(this));
                        binding.recyclerView.setAdapter(adapter);
                        
                        // The back button is looked up again by id because the binding keeps no
                        // reference to it.
                        findViewById(R.id.back_btn).setOnClickListener(new MyCollectionBackClickListener(this));
                        
                        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
                        adLoaderBuilder.forNativeAd(new MyCollectionNativeAdLoadedListener(this));
                        adLoaderBuilder.withAdListener(new MyCollectionNativeAdFailureListener());
                        try {
                            // A failure is only logged; the request still goes out.
                            adLoaderBuilder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
                        } catch (RemoteException ex) {
                            AdLogger.warn("Failed to specify native ad options", ex);
                        }
                        adLoaderBuilder.build().loadAd(NativeAdBinder.createAdRequest());
                                
                        InterstitialAd.load(
                                this,
                                getString(R.string.admob_interstitial_ad),
                                NativeAdBinder.createAdRequest(),
                                new MyCollectionAdLoadCallback(this)
                        );
                        return;
                    }
                }
            } else {
                // Only the back-button failure needs this assignment; the other failures already
                // leave id holding their own view.
                id = R.id.back_btn;
            }
        }
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        NativeAd ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * When Ordinals.ordinal(finishMode) is 2, NewEditScreen opens with refine_crop_type 3 and imagePath,
     * and this screen and nativeAd stay alive. Any other value releases nativeAd and finishes. A
     * loaded interstitialAd is shown afterwards in every case.
     */
    public final void navigateBack() {
        int mode = Ordinals.ordinal(finishMode);
        Intent intent;
        
        // In mode 2 nothing is finished, so this screen stays in the back stack, and nativeAd
        // lives on until onDestroy.
        if (mode != 0) {
            if (mode == 2) {
                intent = new Intent(this, NewEditScreen.class);
                intent.putExtra("refine_crop_type", 3);
                intent.putExtra("image", imagePath);
                startActivity(intent);
            } else {
                NativeAd ad = nativeAd;
                if (ad != null) {
                    ad.destroy();
                }
                finish();
            }
        } else {
            NativeAd ad = nativeAd;
            if (ad != null) {
                ad.destroy();
            }
            finish();
        }
        
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always goes through navigateBack; super.onBackPressed is not called.
        finishMode = 1;
        navigateBack();
    }
}
