/*
 * Shows the image passed in the launching Intent, together with share, rate, more-apps and invite
 * buttons, a native ad and an in-app review request. onCreate inflates the layout, checks that
 * every required child view exists and builds FinalPreviewBinding from them. It then starts the ad
 * load, resolves the image Uri from the Intent extras, wires the button listeners, each of which
 * receives this activity, and asks Play for a review flow. A missing view stops creation with a
 * NullPointerException naming that view, and onDestroy releases any ad held in nativeAd.
 */
package com.renlazo.photocutpaste.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import com.renlazo.photocutpaste.R;

import app.editor.listeners.FinalPreviewNativeAdFailureListener;
import app.editor.listeners.FinalPreviewNativeAdLoadedListener;
import app.editor.listeners.FinalPreviewReviewFlowListener;
import app.editor.listeners.InviteFriendsClickListener;
import app.editor.listeners.ShareImageClickListener;
import app.editor.listeners.FinalPreviewMoreAppsClickListener;
import app.editor.listeners.FinalPreviewRateAppClickListener;

import app.binding.FinalPreviewBinding;

import java.io.File;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.cutout.AppUtils;
import app.cutout.NativeAdBinder;

public class FinalImagePreviewActivity extends AppCompatActivity {
    /**
     * Built in onCreate; the button listeners below are attached through it.
     */
    public FinalPreviewBinding binding;
    public NativeAd nativeAd;
    /**
     * Stays null when the Intent carries neither the image extra nor the image_uri extra.
     */
    public Uri imageUri = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and ahead of inflation; keep it first so the views below
        // are created after the locale update.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root is later cast to RelativeLayout for the binding and
        // set as the content view.
        View inflatedView = getLayoutInflater().inflate(R.layout.final_preview_layout, null, false);
        // id is updated before each lookup, so when a lookup returns null, control falls through
        // to the end of the method with id still naming the missing view.
        int id = R.id.afterSaveMainImage;
        ImageView afterSaveMainImage = (ImageView) ViewBindings.findChildViewById(inflatedView, id);
        if (afterSaveMainImage != null) {
            id = R.id.imageButtonInviteFriends;
            TextView imageButtonInviteFriends = (TextView) ViewBindings.findChildViewById(inflatedView, id);
            if (imageButtonInviteFriends != null) {
                id = R.id.imageButtonMoreApps;
                LinearLayout imageButtonMoreApps = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                if (imageButtonMoreApps != null) {
                    id = R.id.imageButtonRateApp;
                    LinearLayout imageButtonRateApp = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                    if (imageButtonRateApp != null) {
                        id = R.id.imageButtonShareCollage;
                        LinearLayout imageButtonShareCollage = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                        if (imageButtonShareCollage != null) {
                            id = R.id.saveDialogAdView;
                            LinearLayout saveDialogAdView = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                            if (saveDialogAdView != null) {
                                // afterSaveMainImage must exist but is not kept in the binding; it
                                // is used directly further down.
                                binding = new FinalPreviewBinding((RelativeLayout) inflatedView, imageButtonInviteFriends, imageButtonMoreApps, imageButtonRateApp, imageButtonShareCollage, saveDialogAdView);
                                setContentView(inflatedView);

                                // The ad is requested only on a fresh start, so a recreation with
                                // saved state sends no new native ad request.
                                if (savedInstanceState == null) {
                                    String adUnitId = getString(R.string.admob_native_ad_final_preview);
                                    AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
                                    adLoaderBuilder.forNativeAd(new FinalPreviewNativeAdLoadedListener(this));
                                    adLoaderBuilder.withAdListener(new FinalPreviewNativeAdFailureListener());
                                    try {
                                        // A RemoteException here is only logged; the loader is
                                        // still built and the request is still sent.
                                        adLoaderBuilder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
                                    } catch (RemoteException ex) {
                                        AdLogger.warn("Failed to specify native ad options", ex);
                                    }
                                    adLoaderBuilder.build().loadAd(NativeAdBinder.createAdRequest());
                                }

                                // When both extras are present, the file path under image is used
                                // and image_uri is ignored.
                                if (getIntent().hasExtra("image")) {
                                    String path = getIntent().getStringExtra("image");
                                    // The path is wrapped as a file Uri, so both kinds of extra
                                    // end up as a Uri for setImageURI.
                                    imageUri = Uri.fromFile(new File(path));
                                } else if (getIntent().hasExtra("image_uri")) {
                                    imageUri = getIntent().getParcelableExtra("image_uri");
                                }

                                afterSaveMainImage.setImageURI(imageUri);

                                binding.imageButtonShareCollage.setOnClickListener(new ShareImageClickListener(this));
                                binding.imageButtonRateApp.setOnClickListener(new FinalPreviewRateAppClickListener(this));
                                binding.imageButtonMoreApps.setOnClickListener(new FinalPreviewMoreAppsClickListener(this));

                                // The invite button is forced visible here, whatever visibility
                                // the layout gives it.
                                binding.imageButtonInviteFriends.setVisibility(View.VISIBLE);
                                binding.imageButtonInviteFriends.setOnClickListener(new InviteFriendsClickListener(this));

                                // ReviewManagerFactory needs a Context; the application context is
                                // preferred, and the activity is used only when that context is
                                // null.
                                Context context = getApplicationContext();
                                if (context == null) {
                                    context = this;
                                }
                                ReviewManager reviewManager = ReviewManagerFactory.create(context);
                                // The review request completes asynchronously; the listener gets
                                // the same ReviewManager, because launching the flow from the
                                // returned request goes through that manager.
                                reviewManager.requestReviewFlow().addOnCompleteListener(new FinalPreviewReviewFlowListener(this, reviewManager));
                                return;
                            }
                            id = R.id.saveDialogAdView;
                        } else {
                            id = R.id.imageButtonShareCollage;
                        }
                    } else {
                        id = R.id.imageButtonRateApp;
                    }
                } else {
                    id = R.id.imageButtonMoreApps;
                }
            } else {
                id = R.id.imageButtonInviteFriends;
            }
        }

        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        // nativeAd is not assigned in this class, so it may be null here. It is released before
        // the superclass teardown runs.
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }
}
