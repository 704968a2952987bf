/*
 * Serves as the menu screen that opens each calculator activity and shows banner and interstitial
 * ads. onCreate initialises the Mobile Ads SDK, then showAds bumps a stored launch counter and
 * starts the banner and interstitial loads. Five navigation methods pick at random whether to
 * route through setFullAd, which shows the loaded interstitial and starts the target activity only
 * after the ad is dismissed or fails to show. The angle, IH-profile and sheet entries start their
 * activities directly and pass a calculation type extra.
 */
package net.soldavik.metalform;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

import net.soldavik.metalform.utlis.AppPreferences;
import net.soldavik.metalform.utlis.SLConstants;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the stored launch count after this launch's increment; the navigation methods read it
     * to decide whether an interstitial may be shown.
     */
    int lounched = 0;
    AdView mAdView;
    /**
     * Non-null only between a successful load and the moment the ad shows; setFullAd falls back to
     * starting the activity directly while it is null.
     */
    private InterstitialAd mInterstitialAd;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        showAds();
    }

    private void showAds() {

        // Ads
        lounched = AppPreferences.getInstance(this).getLaunched();
        // The incremented count is saved at once, so every creation of this activity raises the
        // stored value by one.
        lounched++;
        AppPreferences.getInstance(this).saveLaunched(lounched);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // One interstitial is loaded per creation of this activity and never reloaded after it has
        // shown.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Starts the intent exactly once on each path: after the ad is dismissed, after it fails to
     * show, or at once when no ad is loaded. The ad's own callback clears mInterstitialAd, so the
     * next call takes the direct path.
     */
    private void setFullAd(final Intent i){
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    startActivity(i);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    startActivity(i);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                }
            });
            // The target activity is not started here; the callback set just above starts it.
            mInterstitialAd.show(MainActivity.this);
        } else {
            startActivity(i);
        }
    }

    /**
     * Passes through setFullAd only when lounched is above zero and the random draw allows it;
     * otherwise the activity starts directly.
     */
    public void gotoProfile(View view) {
        Intent i = new Intent(MainActivity.this,ProfileActivity.class);
        if (lounched>0){
            Random rn = new Random();
            // nextInt(5) + 1 yields 1 to 5; values 2 to 5 pass result > 1, so in four of five taps
            // setFullAd is used, and a draw of 1 starts the activity directly.
            int result = rn.nextInt(5)+1;
            if (result>1){
                setFullAd(i);
            } else {
                startActivity(i);
            }
        } else {
            startActivity(i);
        }

    }

    /**
     * Same random choice as gotoProfile, with PipeActivity as target.
     */
    public void gotoPipe(View view) {

        Intent i = new Intent(MainActivity.this,PipeActivity.class);
        if (lounched>0){
            Random rn = new Random();
            int result = rn.nextInt(5)+1;
            if (result>1){
                setFullAd(i);
            } else {
                startActivity(i);
            }
        } else {
            startActivity(i);
        }
    }

    /**
     * Same random choice as gotoProfile, with RoundActivity as target.
     */
    public void gotoRound(View view) {
        Intent i = new Intent(MainActivity.this,RoundActivity.class);
        if (lounched>0){
            Random rn = new Random();
            int result = rn.nextInt(5)+1;
            if (result>1){
                setFullAd(i);
            } else {
                startActivity(i);
            }
        } else {
            startActivity(i);
        }
    }

    /**
     * Same random choice as gotoProfile, with HexagonalActivityy as target.
     */
    public void gotoHexa(View view) {
        Intent i = new Intent(MainActivity.this,HexagonalActivityy.class);
        if (lounched>0){
            Random rn = new Random();
            int result = rn.nextInt(5)+1;
            if (result>1){
                setFullAd(i);
            } else {
                startActivity(i);
            }
        } else {
            startActivity(i);
        }
    }

    /**
     * Same random choice as gotoProfile, with SquareActivity as target.
     */
    public void gotoSquare(View view) {
        Intent i = new Intent(MainActivity.this,SquareActivity.class);
        if (lounched>0){
            Random rn = new Random();
            int result = rn.nextInt(5)+1;
            if (result>1){
                setFullAd(i);
            } else {
                startActivity(i);
            }
        } else {
            startActivity(i);
        }
    }

    /**
     * Offers a dialog with three buttons: the positive one opens CornerStandardActivity, the
     * negative one opens CornerRadiusActivity, and the neutral one hides the dialog; none of them
     * go through setFullAd.
     */
    public void gotoMSAngle(View view) {



        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.choose));
        alertDialog.setMessage("");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.standard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(mContext, CornerStandardActivity.class);
                // Both corner activities receive the same calculation type extra,
                // EXTRA_CALC_TYPE_PROFILE.
                intent.putExtra(SLConstants.EXTRA_CALC_TYPE, SLConstants.EXTRA_CALC_TYPE_PROFILE);
                startActivity(intent);
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.with_radius), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(mContext, CornerRadiusActivity.class);
                intent.putExtra(SLConstants.EXTRA_CALC_TYPE, SLConstants.EXTRA_CALC_TYPE_PROFILE);
                startActivity(intent);
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // alertDialog is declared final so this listener can refer to it.
                alertDialog.hide();
            }
        });

        alertDialog.show();

    }

    /**
     * Starts directly with the profile calculation type extra, without the random interstitial
     * check.
     */
    public void gotoIHProfile(View view) {
        Intent i = new Intent(MainActivity.this,IHProfileActivity.class);
        i.putExtra(SLConstants.EXTRA_CALC_TYPE, SLConstants.EXTRA_CALC_TYPE_PROFILE);
        startActivity(i);
    }

    /**
     * Starts SheetActivity directly with the profile calculation type extra; no interstitial is
     * shown on this path.
     */
    public void gotoSheet(View view) {
        Intent i = new Intent(MainActivity.this,SheetActivity.class);
        i.putExtra(SLConstants.EXTRA_CALC_TYPE, SLConstants.EXTRA_CALC_TYPE_PROFILE);
        startActivity(i);
    }
}
