/*
 * Serves as an abstract base activity that holds a Realm and an interstitial progress dialog, and
 * offers helpers to start Unity and IronSource, open a URL, and fill native and banner ad slots.
 * Both slot helpers ask AdsMasterKt.builder for an array whose first element names the network and
 * whose second is the unit id. The AdMob choice loads a real ad and falls back to the in-house
 * view if that load fails. The custom and Facebook choices go straight to the in-house view.
 * onDestroy dismisses the dialog, closes realm_database and removes the Unity listener, so
 * subclasses that override it must call super.
 */
package com.ralvorio.redcolor.appUtilityAds.ExtraClasses;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.ralvorio.redcolor.activities.GamePagesKt;
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.AdsMasterKt;
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.CustomBannerKt;
import com.ralvorio.redcolor.appUtilityAds.AdsManagment.AdsUtility.CustomNativeAdsKt;

import io.realm.Realm;

/**
 * Base of every screen: its Realm, the progress shown while an interstitial loads, the ad slots
 * filled as the stored settings choose, and the game pages.
 */
public abstract class RootClass extends AppCompatActivity implements IUnityAdsListener {

    /**
     * This class never opens it, but whatever Realm a subclass stores here is closed in onDestroy.
     */
    public Realm realm_database;

    /**
     * Null until the first adsDialogProgress call, then replaced on each call.
     */
    public Dialog adprogress;

    public Realm getRealm_database() {
        return realm_database;
    }

    public void setRealm_database(Realm realm) {
        realm_database = realm;
    }

    public Dialog getAdprogress() {
        return adprogress;
    }

    /** Shows a progress dialog while an interstitial loads; callers dismiss it. */
    public void adsDialogProgress() {
        // A finishing activity gets no dialog, and adprogress keeps its previous value.
        if (isFinishing()) return;
        // Dismisses the earlier dialog before the field is overwritten, so no showing dialog is
        // left without a reference.
        if (adprogress != null && adprogress.isShowing()) adprogress.dismiss();
        adprogress = new Dialog(this);
        adprogress.setContentView(new ProgressBar(this));
        // Back cannot close it, so only a dismiss on adprogress removes it.
        adprogress.setCancelable(false);
        adprogress.show();
    }

    /** Starts Unity with the stored game id; the screen polls UnityAds.isReady itself. */
    public void loadUnity() {
        // The listener is added before initialize so that Unity callbacks reach this activity.
        // removeListener in onDestroy undoes it.
        UnityAds.addListener(this);
        UnityAds.initialize(this, GamePagesKt.getUNITY_APP_ID());
    }

    public void removeListener() {
        UnityAds.removeListener(this);
    }

    public void startIronSourceInitTask() {
        IronSource.init(this, ConstantKt.getDEFAULT_IRON_SOURCE_KEY(), IronSource.AD_UNIT.INTERSTITIAL);
    }

    /** Opens a game page for the user; an empty address opens nothing. */
    public void RedirectToPage(Context context, String url) {
        // A null address is also ignored.
        if (url == null || url.isEmpty()) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Fills the native slot: AdMob in its template, else the in-house native ad. */
    public void getAdsLoadingsNative(final LinearLayout container, NativeAdLayout facebook, final TemplateView google) {
        // A first element that matches none of the three constants fills nothing, and the slot
        // stays as laid out.
        String[] ads = AdsMasterKt.builder(ConstantKt.LARGE_NATIVE, 0, true);
        if (ConstantKt.ADS_GOOGLE.equals(ads[0])) {
            // The success callback only makes the template visible.
            new AdLoader.Builder(this, ads[1])
                    .forUnifiedNativeAd(ad -> google.setVisibility(View.VISIBLE))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            CustomNativeAdsKt.customNativeCustom(container);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        } else if (ConstantKt.CUSTOM_ADS.equals(ads[0]) || ConstantKt.ADS_FACEBOOK.equals(ads[0])) {
            // The Facebook choice is served by the in-house native ad as well.
            CustomNativeAdsKt.customNativeCustom(container);
        }
    }

    /** Fills the banner slot: an AdMob adaptive banner, else the in-house banner. */
    public void getAdsLoadingsBanner(final LinearLayout container) {
        String[] ads = AdsMasterKt.builder(ConstantKt.BOTTOM_BANNER, 0, true);
        if (ConstantKt.ADS_GOOGLE.equals(ads[0])) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(ads[1]);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, container.getWidth()));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    CustomBannerKt.showCustomBanner(container);
                }
            });
            // Clears any earlier AdView or in-house banner so the slot holds only this one.
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (ConstantKt.CUSTOM_ADS.equals(ads[0]) || ConstantKt.ADS_FACEBOOK.equals(ads[0])) {
            CustomBannerKt.showCustomBanner(container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismisses a dialog that is still showing when the activity dies, for example if an
        // interstitial never reported back.
        if (adprogress != null && adprogress.isShowing()) adprogress.dismiss();
        if (realm_database != null) realm_database.close();
        removeListener();
    }
}
