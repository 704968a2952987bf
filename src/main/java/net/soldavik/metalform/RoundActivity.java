/*
 * Weighs a solid round bar from diameter, length, density and piece count and prints one-piece and
 * total weight in kilograms. onCreate binds the views, loads the material list into a spinner
 * whose selection fills the density field, and starts the banner and interstitial loads. The
 * Calculate button drives calculate, which parses and checks the inputs, converts the length
 * through the selected Length entry, applies the circle-area formula and shows the interstitial
 * once one is available.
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
 * The activity listens to its own material spinner, so selections arrive in onItemSelected below.
 */
public class RoundActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    //region ========================= ATTRIBUTES =================================

    Context mContext;

    LinearLayout llMain;
    EditText etDencity, etDiameter, etLenght, etQuantity;
    Spinner spLenght, spDencity;
    /**
     * Names and Material objects are added in one loop in the same order, so spinner position i
     * selects mMaterialArrayList.get(i).
     */
    ArrayList<String> mMaterialArrayListNames;
    ArrayList<Material> mMaterialArrayList;
    LinearLayout llResult;
    TextView tvResult;
    Button btCalculate;
    Material mMaterial;

    /**
     * Written only by the load callbacks and cleared once shown, so calculate checks it for null
     * before use.
     */
    private InterstitialAd mInterstitialAd;
    AdView mAdView;


    //endregion

    //region ========================= ANDROID =====================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before getResourses, and mContext is set before it too, since
        // that method finds views and reads resources through them.
        setContentView(R.layout.activity_round);

        mContext = this;
        this.setTitle(R.string.section_Round);

        getResourses();

        showAds();
    }
    //endregion

    //region ========================= METODS =====================================


    private void showAds() {
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous and happens only from onCreate, so each activity instance shows
        // at most the one interstitial it loaded.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    private void getResourses() {
        llMain = findViewById(R.id.llMain);

        etDencity = findViewById(R.id.etDencity);
        etDencity.setHint(String.format("%s", getString(R.string.gcm)));
        etDiameter = findViewById(R.id.etDiameter);
        etDiameter.setHint(String.format("%s %s", getString(R.string.diameter), getString(R.string.mm)));
        etLenght = findViewById(R.id.etLenght);
        etLenght.setHint(String.format("%s", getString(R.string.Length)));
        btCalculate = findViewById(R.id.btCalculate);
        btCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });

        llResult = findViewById(R.id.llResult);

        tvResult = findViewById(R.id.tvResult);
        etQuantity = findViewById(R.id.etQuantity);

        // The result panel stays hidden until the first calculation that passes every check.
        llResult.setVisibility(View.GONE);

        spLenght = findViewById(R.id.spLenght);
        ArrayAdapter<Length> adapter2 = new ArrayAdapter<Length>(this, android.R.layout.simple_spinner_item, Length.values());
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLenght.setAdapter(adapter2);


        mMaterialArrayList = new ArrayList<Material>();
        mMaterialArrayListNames = new ArrayList<String>();

        // Each entry is "name;density"
        String[] temp = mContext.getResources().getStringArray(R.array.dencities_arr);
        for (String element : temp) {
            String[] contents = element.split(";");
            // Whitespace inside the density text is stripped before parsing; a malformed entry
            // throws and propagates out of onCreate.
            mMaterialArrayList.add(new Material(contents[0].trim(), Float.parseFloat(contents[1].replaceAll("\\s+", ""))));
            mMaterialArrayListNames.add(contents[0].trim());
        }

        spDencity = findViewById(R.id.spDencity);
        // The listener is set before the adapter; the spinner's initial selection then fills the
        // density field with the first material's value.
        spDencity.setOnItemSelectedListener(this);

        ArrayAdapter<Object> adapter3 = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, mMaterialArrayListNames.toArray());
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDencity.setAdapter(adapter3);

    }

    private void calculate() {
        // Empty fields are screened here, and text such as "." or "-" by the parsers below.
        if (etDiameter.getText().toString().isEmpty() ||

                etLenght.getText().toString().isEmpty() ||
                etDencity.getText().toString().isEmpty() ||
                etQuantity.getText().toString().isEmpty()
        )
            return;

        float diameter, lenght, dencity;
        int quantity;
        try {
            diameter = Float.parseFloat(etDiameter.getText().toString());

            lenght = Float.parseFloat(etLenght.getText().toString());
            dencity = Float.parseFloat(etDencity.getText().toString());
            quantity = Integer.parseInt(etQuantity.getText().toString());
        } catch (NumberFormatException e) {
            // Text such as "." or "-" is no number: no result, as for an empty field.
            return;
        }
        // The chosen Length entry converts the typed length; the formula below treats the result
        // as millimetres.
        lenght = ((Length) spLenght.getSelectedItem()).toMm(lenght);

        // Zero or negative diameter, length, density or quantity ends the method silently, leaving
        // any earlier result on screen.
        if (
                diameter <= 0 ||

                        lenght <= 0 ||
                        dencity <= 0 ||
                        quantity <= 0
        )
            return;

        llResult.setVisibility(View.VISIBLE);


        // Density is in g/cm³ and the other values in mm, so this is grams × 1000, with 3.14 for
        // pi. Example: diameter 20, length 1000, density 7.85 gives 7.85 × 314 × 1000 = 2,464,900.
        double weight = (dencity * ((diameter * diameter) * 3.14 / 4) * lenght);

        // 1 cm³ is 1000 mm³ and 1 kg is 1000 g, hence the division by 1,000,000: 2,464,900 becomes
        // about 2.46 kg.
        double singleWeightKg = weight / 1000000;

        // The total multiplies the unrounded single weight, and the decimal separator follows the
        // default locale.
        tvResult.setText(String.format("%.2f kg x %d = %.2f kg", singleWeightKg, quantity, quantity * singleWeightKg));


        // The ad is shown only after the result text is set, and only while a loaded ad is held.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Drop the reference so the ad is shown only once.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                        }
                    });
            mInterstitialAd.show(this);
        }
    }
    private double getKoefBydencity(float dencity) {
        return (0.0158 * dencity) / 11;
    }

    //endregion

    //region ======================= SPINNER ADAPTER ==============================
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // A comma written by %.2f in some locales is replaced by a dot so that Float.parseFloat in
        // calculate accepts the value.
        etDencity.setText(String.format("%.2f", mMaterialArrayList.get(i).getDensity()).replace(',', '.'));
        mMaterial = mMaterialArrayList.get(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //endregion
}
