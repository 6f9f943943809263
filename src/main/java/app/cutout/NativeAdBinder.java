/*
 * Binds a loaded native ad to its layout and builds a plain ad request. populateNativeAdView first
 * registers each asset view with the ad view, then fills the headline, body, button text, media,
 * icon, price, store, star rating and advertiser. Views whose asset the ad lacks are hidden, and
 * the ad itself is registered last. createAdRequest returns a request with the builder's defaults
 * and no extra options.
 */
package app.cutout;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renlazo.photocutpaste.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Hashtable;
import java.util.Random;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Fills a native ad view from a loaded ad, and builds the ad requests of the screens.
 */
public final class NativeAdBinder {
    // Leftover initialisation; the created objects are not kept.
    static {
        new Hashtable<Integer, String>() {};
        new Random();
    }

    /**
     * The ad view's layout must contain views with every ad_ id used here, of the types they are
     * cast to: TextView, Button, ImageView, RatingBar and MediaView. A missing one yields null,
     * and the call on it fails.
     */
    public static void populateNativeAdView(NativeAd nativeAd,
                                            NativeAdView adView) {
        // The asset views are registered with the ad view, so the SDK handles taps on them as ad
        // clicks.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // Headline, body and call to action are set only when present; when one is absent, its
        // view keeps the layout's own text and stays visible.
        if (nativeAd.getHeadline() != null) {
            ((TextView) adView.findViewById(R.id.ad_headline))
                    .setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() != null) {
            ((TextView) adView.findViewById(R.id.ad_body))
                    .setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() != null) {
            Button callToAction = adView.findViewById(R.id.ad_call_to_action);
            callToAction.setText(nativeAd.getCallToAction());
        }

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        // When an ImageView is added inside the media view, adjustViewBounds lets it resize its
        // bounds to keep the image's aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageChild = (ImageView) child;
                    imageChild.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Registering the media view lets the SDK place the ad's main image or video in it.
        adView.setMediaView(mediaView);
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon removes the icon view from the layout with GONE; a present one is filled
        // and made visible again, since a reused view may have been hidden.
        if (icon == null) {
            adView.findViewById(R.id.ad_icon).setVisibility(View.GONE);
        } else {
            ((ImageView) adView.findViewById(R.id.ad_icon))
                    .setImageDrawable(icon.getDrawable());
            adView.findViewById(R.id.ad_icon).setVisibility(View.VISIBLE);
        }
        Log.d("PHOTO_CUT", "populateNativeAdView: nativeAd.getPrice()---" + nativeAd.getPrice());
        // Price uses INVISIBLE rather than GONE, so its space in the layout is kept; store, rating
        // and advertiser use GONE when absent.
        if (nativeAd.getPrice() == null) {
            adView.findViewById(R.id.ad_price).setVisibility(View.INVISIBLE);
        } else {
            adView.findViewById(R.id.ad_price).setVisibility(View.VISIBLE);
            ((TextView) adView.findViewById(R.id.ad_price)).setText(nativeAd.getPrice());
        }
        Log.d("PHOTO_CUT", "populateNativeAdView: nativeAd.getStore()---" + nativeAd.getStore());
        if (nativeAd.getStore() == null) {
            adView.findViewById(R.id.ad_store).setVisibility(View.GONE);
        } else {
            adView.findViewById(R.id.ad_store).setVisibility(View.VISIBLE);
            ((TextView) adView.findViewById(R.id.ad_store)).setText(nativeAd.getStore());
        }
        Log.d("PHOTO_CUT", "populateNativeAdView: nativeAd.getStarRating()---" + nativeAd.getStarRating());
        if (nativeAd.getStarRating() == null) {
            adView.findViewById(R.id.ad_stars).setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.findViewById(R.id.ad_stars))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.findViewById(R.id.ad_stars).setVisibility(View.VISIBLE);
        }
        Log.d("PHOTO_CUT", "populateNativeAdView: nativeAd.getAdvertiser()---" + nativeAd.getAdvertiser());
        if (nativeAd.getAdvertiser() == null) {
            adView.findViewById(R.id.ad_advertiser).setVisibility(View.GONE);
        } else {
            ((TextView) adView.findViewById(R.id.ad_advertiser))
                    .setText(nativeAd.getAdvertiser());
            adView.findViewById(R.id.ad_advertiser).setVisibility(View.VISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished
        // populating your native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * A new request is built on each call.
     */
    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }
}
