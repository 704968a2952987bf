/*
 * Computes the weight of an I/H beam from outer height A, flange width B, flange thickness t f,
 * web thickness t w, length, density and piece count, and shows banner and interstitial ads.
 * onCreate binds the views and fills both spinners through getResourses, then starts the ad loads
 * in showAds. Choosing a material writes its density into the density field through
 * onItemSelected. The button runs calculate, which reads all seven fields, converts the length to
 * millimetres and writes the weight of one piece and of all pieces. The interstitial loaded in
 * onCreate is shown after a calculation that produces a result and is then dropped.
 */
package net.soldavik.metalform;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import net.soldavik.metalform.enums.Length;
import net.soldavik.metalform.models.Material;

public class IHProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Filled by the load callback in showAds and set back to null once the ad has shown; calculate
     * checks for null before showing it.
     */
    private InterstitialAd mInterstitialAd;

    LinearLayout llMain;
    EditText etA,etB, etLenght, etDencity, etThickness, etThickness2, etQuantity;
    Spinner spDencity,spLenght;
    TextView  tvResult;
    LinearLayout llResult;
    AdView mAdView;
    Button btCalculate;
    Context mContext;

    /**
     * Parallel lists from the same resource entries in the same order, so the spinner position
     * given to onItemSelected indexes mMaterialArrayList directly.
     */
    ArrayList<Material> mMaterialArrayList;
    ArrayList<String> mMaterialArrayListNames;
    Material mMaterial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_h_profile);
        // The layout must be set before getResourses looks up views, and mContext must be assigned
        // before getResourses reads the density array through it.
        mContext = this;
        setTitle(R.string.section_IH_Profile);
        getResourses();
        showAds();

    }

    /**
     * Loads one banner and starts one interstitial load; until onAdLoaded runs, mInterstitialAd is
     * null and calculate shows no interstitial.
     */
    private void showAds(){
        // Ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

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
     * Binds every view and sets hints, hides the result block, and fills the unit spinner with all
     * Length values and the material spinner from the dencities_arr resource.
     */
    private void getResourses() {

        llMain = findViewById(R.id.llMain);
        etDencity = findViewById(R.id.etDencity);
        etDencity.setHint(String.format("%s",getString(R.string.gcm)));
        // The B field uses the layout view with id etDiameter.
        etB = findViewById(R.id.etDiameter);
        etB.setHint(String.format("B %s",getString(R.string.mm)));
        etA = findViewById(R.id.etA);
        etA.setHint(String.format("A %s",getString(R.string.mm)));
        etThickness = findViewById(R.id.etThickness);
        // t f is the thickness of each flange and t w the thickness of the web, matching how
        // calculate uses thickness and thickness2.
        etThickness.setHint(String.format("t f %s",getString(R.string.mm)));
        etThickness2 = findViewById(R.id.etThickness2);
        etThickness2.setHint(String.format("t w %s",getString(R.string.mm)));

        etLenght = findViewById(R.id.etLenght);
        etLenght.setHint(String.format("%s",getString(R.string.Length)));
        btCalculate = findViewById(R.id.btCalculate);
        btCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });

        llResult = findViewById(R.id.llResult);
        tvResult = findViewById(R.id.tvResult);
        etQuantity = findViewById(R.id.etQuantity);

        // Only calculate makes this visible, and nothing hides it again, so a previous result
        // stays when later input fails the checks.
        llResult.setVisibility(View.GONE);

        spLenght = findViewById(R.id.spLenght);
        ArrayAdapter<Length> spLengthAdapter = new ArrayAdapter<Length>(this,
                android.R.layout.simple_spinner_item, Length.values());
        spLengthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLenght.setAdapter(spLengthAdapter);

        mMaterialArrayList = new ArrayList<>();
        mMaterialArrayListNames = new ArrayList<>();
        String defDencities[] = mContext.getResources().getStringArray(R.array.dencities_arr);
        String line[];
        // Each entry is split on ';' into name and density, with all whitespace stripped from the
        // density before parsing; an entry without ';' or with a non-numeric density throws during
        // onCreate.
        for (String str : defDencities) {
            line = str.split(";");
            mMaterialArrayList.add(new Material(line[0].trim(),
                    Float.parseFloat(line[1].replaceAll("\\s+", ""))));
            mMaterialArrayListNames.add(line[0].trim());
        }
        spDencity = findViewById(R.id.spDencity);
        spDencity.setOnItemSelectedListener(this);
        ArrayAdapter<Object> spAdapter = new ArrayAdapter<Object>(this,
                android.R.layout.simple_spinner_item, mMaterialArrayListNames.toArray());
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDencity.setAdapter(spAdapter);
    }

    /**
     * Returns without output unless all seven fields are non-empty, parse as numbers and are
     * greater than zero; dimensions are millimetres, density g/cm³ and the weight kilograms.
     */
    private void calculate() {
        if (!etA.getText().toString().isEmpty() &&
                !etB.getText().toString().isEmpty() &&
                !etLenght.getText().toString().isEmpty() &&
                !etDencity.getText().toString().isEmpty() &&
                !etQuantity.getText().toString().isEmpty() &&
        !etThickness.getText().toString().isEmpty() &&
        !etThickness2.getText().toString().isEmpty()
        ) {
            float a, b, thickness, thickness2, lenght, diensity;
            int quantity;
            try {
                a = Float.parseFloat(etA.getText().toString());
                b = Float.parseFloat(etB.getText().toString());
                thickness = Float.parseFloat(etThickness.getText().toString());
                thickness2 = Float.parseFloat(etThickness2.getText().toString());
                lenght = Float.parseFloat(etLenght.getText().toString());
                diensity = Float.parseFloat(etDencity.getText().toString());
                // Quantity must be a whole number; text such as 2.5 makes parseInt throw and the
                // method return.
                quantity = Integer.parseInt(etQuantity.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as "." or "-" is no number: no result, as for an empty field.
                return;
            }
            // The length is typed in the unit picked on spLenght; toMm turns it into millimetres,
            // which the division by 1000000 assumes.
            lenght = ((Length) spLenght.getSelectedItem()).toMm(lenght);




            // A zero or negative value leaves the screen as it was.
            if (a > 0 && b > 0 && thickness > 0 && thickness2 > 0 && lenght > 0 && diensity > 0 && quantity > 0) {
                llResult.setVisibility(View.VISIBLE);

                // two flanges plus the web between them, times length and density
                float weight = ((b*2*thickness) +((a-(thickness*2))*thickness2))*lenght*diensity /1000000;
                // Cross-section is two flanges of B × t f plus a web of (A − 2 t f) × t w. For A
                // 200, B 100, t f 10, t w 6 this is 2000 + 180 × 6 = 3080 mm²; with length 1000
                // and density 7.85 one piece is 24.18 kg, and quantity 2 gives "24.18 kg x 2 =
                // 48.36 kg".
                tvResult.setText(String.format("%.2f kg x %d = %.2f kg", weight,quantity,weight*quantity));

                // After the ad has shown the reference is cleared and not reloaded, so later
                // calculations in this activity instance show no interstitial.
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            mInterstitialAd = null;
                        }
                    });
                    mInterstitialAd.show(IHProfileActivity.this);
                }
            }
        }

    }

    /**
     * Returns 0.0158 × density / 11; density 11 gives 0.0158.
     */
    private double getKoefBydencity(float dencity) {
        return (0.0158 * dencity)/11;
    }



    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The formatted text may use a comma in some locales, and Float.parseFloat in calculate
        // needs a dot, so "7,85" is stored as "7.85". Choosing a material replaces any density
        // typed by hand.
        etDencity.setText(String.format("%.2f",mMaterialArrayList.get(i).getDensity()).replace(',','.'));
        mMaterial = mMaterialArrayList.get(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
