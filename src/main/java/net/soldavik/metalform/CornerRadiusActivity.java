/*
 * Computes the weight of a metal angle whose inner corner has a radius. The inputs are two leg
 * widths, thickness, corner radius, length, density and a piece count. onCreate builds the views
 * once through getResourses, then starts the banner and interstitial ad loads in showAds. The
 * material spinner only copies a density into the density field; calculate reads every value back
 * from the text fields, so a typed density takes the place of the listed one. After each accepted
 * calculation, the interstitial is shown and then dropped if one has loaded by then.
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

/**
 * The activity is its own listener for the material spinner, so a choice there arrives in
 * onItemSelected.
 */
public class CornerRadiusActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Context mContext;
    AdView mAdView;

    /**
     * Elements
     **/

    TextView tvDimension;
    TextView tvResult;
    Button btCalculate;
    EditText etLenght;
    EditText etThickness, etRadius;
    EditText etQuantity;

    EditText etDiameter;
    EditText etDiameter2;
    Spinner spLenght;
    Spinner spDencity;
    Material mMaterial;
    ArrayList<Material> mMaterialArrayList;
    ArrayList<String> mMaterialArrayListNames;

    EditText etDencity;

    LinearLayout llMain;
    LinearLayout llResult;

    /**
     * Set only by the load callbacks and cleared once shown; showAds runs once per onCreate, so at
     * most one interstitial appears per activity instance.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before getResourses, because every findViewById there
        // searches it.
        setContentView(R.layout.activity_corner_radius);
        mContext = this;
        setTitle(R.string.section_MS_Angle);

        getResourses();

        showAds();

    }

    /**
     * The interstitial arrives asynchronously, so a calculation made before it has loaded shows no
     * interstitial.
     */
    private void showAds() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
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


    private void getResourses() {

        llMain = findViewById(R.id.llMain);

        etDencity = findViewById(R.id.etDencity);
        etDencity.setHint(String.format("%s", getString(R.string.gcm)));

        etRadius = findViewById(R.id.etRadius);
        etRadius.setHint(String.format("%s mm", getString(R.string.radius)));

        etDiameter = findViewById(R.id.etDiameter);
        etDiameter2 = findViewById(R.id.etDiameter2);

        etThickness = findViewById(R.id.etThickness);
        etThickness.setHint(String.format("%s mm", getString(R.string.Thickness)));


        etLenght = findViewById(R.id.etLenght);
        etLenght.setHint(String.format("%s mm", getString(R.string.Length)));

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
        // Stays hidden until calculate accepts every input; only calculate makes it visible.
        llResult.setVisibility(View.GONE);

        spLenght = findViewById(R.id.spLenght);
        // The unit spinner lists every Length constant in declaration order; calculate casts the
        // selected item back to Length.
        ArrayAdapter<Length> lenghtArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Length.values());
        lenghtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLenght.setAdapter(lenghtArrayAdapter);

        mMaterialArrayList = new ArrayList<>();
        mMaterialArrayListNames = new ArrayList<>();

        // Each entry must hold a name, a semicolon and a number, or the split or parse throws
        // while the screen is built; "Steel; 7 .85" would give the name "Steel" and density 7.85,
        // since all whitespace is stripped from the number first.
        String[] st_arr = mContext.getResources().getStringArray(R.array.dencities_arr);

        for (String s : st_arr) {
            String[] temp;
            String delimiter = ";";
            temp = s.split(delimiter); //split the string.
            mMaterialArrayList.add(new Material(temp[0].trim(), Float.parseFloat(temp[1].replaceAll("\\s+", ""))));//remove whitespaces
            mMaterialArrayListNames.add(temp[0].trim());
        }

        spDencity = findViewById(R.id.spDencity);
        spDencity.setOnItemSelectedListener(this);
        ArrayAdapter<Object> dencityArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mMaterialArrayListNames.toArray());
        dencityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDencity.setAdapter(dencityArrayAdapter);

    }

    /**
     * Three checks run in turn: every field non-empty, every field parseable, every value above
     * zero after unit conversion; failing any returns with no message and leaves the result area
     * as it was.
     */
    private void calculate() {

        if (

                (!etDiameter.getText().toString().isEmpty())
                        &&
                        (!etDiameter2.getText().toString().isEmpty())
                        &&
                        (!etThickness.getText().toString().isEmpty())
                        &&
                        (!etLenght.getText().toString().isEmpty())
                        &&
                        (!etDencity.getText().toString().isEmpty())
                        &&
                        (!etQuantity.getText().toString().isEmpty())
                        &&
                        (!etRadius.getText().toString().isEmpty())

        ) {


            float dimension, dimension2, lenght, density, thickness, radius;
            int quantity;
            try {
                dimension = Float.parseFloat(etDiameter.getText().toString());
                dimension2 = Float.parseFloat(etDiameter2.getText().toString());
                lenght = Float.parseFloat(etLenght.getText().toString());
                density = Float.parseFloat(etDencity.getText().toString());
                // Quantity is parsed as an integer, so "2.5" fails here and ends the calculation
                // like an empty field.
                quantity = Integer.parseInt(etQuantity.getText().toString());
                thickness = Float.parseFloat(etThickness.getText().toString());
                radius = Float.parseFloat(etRadius.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as "." or "-" is no number: no result, as for an empty field.
                return;
            }
            // The selected unit's toMm runs before the positivity check, and the formula uses its
            // result alongside the millimetre widths, thickness and radius.
            lenght = ((Length) spLenght.getSelectedItem()).toMm(lenght);

            if ((dimension > 0)
                    &&
                    (dimension2 > 0)
                    &&
                    (radius > 0)
                    &&
                    (thickness > 0)
                    &&
                    (lenght > 0)
                    &&
                    (density > 0)
                    &&
                    (quantity > 0)
            ) {

                // With A = B = 50, t = 5 and r = 2 the section is 95 * 5 + 2 * 2 * 2 * 0.215 = 475
                // + 1.72 = 476.72 mm², and with density 7.85 and length 1000 the product is
                // 3,742,252.
                llResult.setVisibility(View.VISIBLE);

                // section area of the angle plus the corner radius correction
                double result = (
                        (dimension + dimension2 - thickness)
                                * thickness
                                + radius * radius * 2 * (1 - 0.785)) * density * lenght;

                // If density is in g/cm³, mm³ times g/cm³ is a milligram, so dividing by 1,000,000
                // gives kilograms; the total uses the unrounded weight, so 3.742252 kg x 3 prints
                // 11.23, not 3.74 * 3 = 11.22.
                tvResult.setText(
                        String.format("%.2f kg x %d = %.2f kg", result / 1000000, quantity,//divide from kg in one element to q*kg
                                quantity * result / 1000000));//total result

                // The callback is attached before show so that the shown event clears the
                // reference and the same ad is not shown twice.
                if(mInterstitialAd != null) {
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

                    mInterstitialAd.show(this);
                }
            }
        }
    }


    private double getKoefBydencity(float dencity) {
        return dencity * 0.0158 / 11;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // String.format uses the default locale, which may print a decimal comma that
        // Float.parseFloat in calculate would reject, so "7,85" is turned into "7.85"; two
        // decimals also round the value, writing 7.856 as 7.86.
        etDencity.setText(String.format("%.2f", mMaterialArrayList.get(position).getDensity()).replace(',', '.'));
        mMaterial = mMaterialArrayList.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
