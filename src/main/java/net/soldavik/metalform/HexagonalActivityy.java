/*
 * Computes the weight of hexagonal bar stock from its across-flats dimension, length, density and
 * piece count, and shows banner and interstitial ads. onCreate binds the views and fills both
 * spinners through getResourses, then starts the ad loads in showAds. Picking a material copies
 * its density into the density field through onItemSelected. The button runs calculate, which
 * reads the fields, converts the length to millimetres and writes the weight of one piece and of
 * all pieces. The interstitial loaded in onCreate is shown after a calculation that produces a
 * result and is then dropped.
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

public class HexagonalActivityy extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Set only by the load callback in showAds and cleared once the ad has shown; calculate checks
     * it for null before showing it.
     */
    private InterstitialAd mInterstitialAd;

    LinearLayout llResult;
    TextView tvDimension;

    LinearLayout llMain;
    EditText etDiameter, etLenght, etDencity, etQuantity;
    Spinner spDencity,spLenght;
    TextView tvResult;
    Button btCalculate;
    AdView mAdView;
    Context mContext;

    /**
     * Both lists are built from the same resource entries in the same order, so spinner position i
     * picks the name and the Material at index i.
     */
    ArrayList<Material> mMaterialArrayList;
    ArrayList<String> mMaterialArrayListNames;
    Material mMaterial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hexagonal_activityy);
        // setContentView must run before any findViewById, and mContext must be set before
        // getResourses, which reads the density array through it.
        mContext = this;
        setTitle(R.string.section_Hexagonal);
        getResourses();
        showAds();
    }

    /**
     * Requests one banner for adView and starts one interstitial load; the load finishes
     * asynchronously, so a calculation made before onAdLoaded runs shows no interstitial.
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
     * Looks up every view, sets hints, hides the result block, and fills the unit spinner with all
     * Length values and the material spinner from the dencities_arr resource.
     */
    private void getResourses() {



        llMain = findViewById(R.id.llMain);
        etDencity = findViewById(R.id.etDencity);
        etDencity.setHint(String.format("%s",getString(R.string.gcm)));
        etDiameter = findViewById(R.id.etDiameter);
        etDiameter.setHint(String.format("%s %s",getString(R.string.Dimension),getString(R.string.mm)));

        tvDimension = findViewById(R.id.tvDimension);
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

        // calculate makes the block visible and nothing here hides it again, so an older result
        // stays on screen when a later input fails the checks.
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
        // Each entry is split on ';' into name and density, and all whitespace is removed from the
        // density part before parsing; an entry without ';' or with a non-numeric density throws
        // here and stops onCreate.
        for (String str : defDencities) {
            line = str.split(";");
            mMaterialArrayList.add(new Material(line[0].trim(),
                    Float.parseFloat(line[1].replaceAll("\\s+", ""))));
            mMaterialArrayListNames.add(line[0].trim());
        }
        spDencity = findViewById(R.id.spDencity);
        // A selection overwrites whatever density the user typed into etDencity.
        spDencity.setOnItemSelectedListener(this);
        ArrayAdapter<Object> spAdapter = new ArrayAdapter<Object>(this,
                android.R.layout.simple_spinner_item, mMaterialArrayListNames.toArray());
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDencity.setAdapter(spAdapter);
    }

    /**
     * Does nothing unless all four fields are non-empty, parse as numbers and are greater than
     * zero; the formula takes millimetres and g/cm³ and yields kilograms.
     */
    private void calculate() {
        if (!etDiameter.getText().toString().isEmpty() &&
                !etLenght.getText().toString().isEmpty() &&
                !etDencity.getText().toString().isEmpty() &&
                !etQuantity.getText().toString().isEmpty()
                ) {
            float dimension, length, density;
            int quantity;
            try {
                dimension = Float.parseFloat(etDiameter.getText().toString());
                length = Float.parseFloat(etLenght.getText().toString());
                density = Float.parseFloat(etDencity.getText().toString());
                quantity = Integer.parseInt(etQuantity.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as "." or "-" is no number: no result, as for an empty field.
                return;
            }
            // The typed length is in the unit chosen on spLenght; toMm turns it into millimetres,
            // which the division by 1000000 assumes.
            length = ((Length) spLenght.getSelectedItem()).toMm(length);




            // A zero or negative value leaves the screen unchanged; quantity is parsed as an int,
            // so text such as 2.5 already returns at the parse step.
            if (dimension > 0 && length > 0 && density > 0 && quantity > 0) {
                llResult.setVisibility(View.VISIBLE);

                // hexagon area from the across-flats dimension, times density and length
                double weight = Math.sqrt(3)*2*((dimension/2)*(dimension/2))*density*length/1000000;

                // The regular hexagon area is 2·√3·(dimension/2)² mm². Dividing by 1000000 turns
                // mm² × mm × g/cm³ into kg. For dimension 10, length 1000, density 7.85 the area is
                // 86.60 mm² and one piece is 0.68 kg. With quantity 3 the text reads
                // "0.68 kg x 3 = 2.04 kg".
                tvResult.setText(String.format("%.2f kg x %d = %.2f kg", weight, quantity,weight*quantity));

                // Once the ad has shown, onAdShowedFullScreenContent clears the reference and
                // showAds is not called again, so later calculations in this activity instance
                // show no interstitial.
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
                    mInterstitialAd.show(HexagonalActivityy.this);
                }
            }
        }

    }

    /**
     * Returns 0.0158 × density / 11; for density 11 the result is 0.0158.
     */
    private double getKoefBydencity(float dencity) {
        return (0.0158 * dencity)/11;
    }



    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // String.format uses the default locale, which may write a comma, and Float.parseFloat in
        // calculate accepts only a dot; so 7.85 formatted as "7,85" is stored as "7.85".
        etDencity.setText(String.format("%.2f",mMaterialArrayList.get(i).getDensity()).replace(',','.'));
        mMaterial = mMaterialArrayList.get(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
