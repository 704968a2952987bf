/*
 * Computes the weight of a square metal bar of side d from that side, a length in a unit picked
 * from a spinner, a density and a quantity, and shows a banner and an interstitial ad. onCreate
 * inflates the layout, then getResourses binds the views and builds the unit spinner from Length
 * and the material spinner from the "name;density" entries of dencities_arr, and showAds starts
 * both ad loads. Picking a material copies its density into the editable density field. Pressing
 * Calculate parses the fields, converts the length by the chosen unit and prints the weight per
 * piece and in total.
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

public class SquareActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    LinearLayout llResult;
    EditText etDencity,etDiameter,etLenght,etQuantity;
    TextView tvDimension, tvResult;
    Button btCalculate;
    Spinner spDencity,spLenght;
    LinearLayout llMain;
    Context mContext;

    /**
     * Built in the same order as mMaterialArrayListNames, so the spinner position passed to
     * onItemSelected picks the matching Material.
     */
    ArrayList<Material> mMaterialArrayList;
    ArrayList<String> mMaterialArrayListNames;
    Material mMaterial;
    AdView mAdView;
    /**
     * Assigned by the asynchronous load callback and cleared once shown, so it may be null
     * whenever calculate runs.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        // Must be set before getResourses, which reads the density array through it.
        mContext = this;
        setTitle(R.string.section_Square);
        getResourses();
        showAds();
    }

    private void showAds(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // The load runs in the background. An early Calculate press finds no ad and shows none.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest2,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
    }

    private void getResourses() {
        llMain=findViewById(R.id.llMain);
        etDencity=findViewById(R.id.etDencity);
        etDencity.setHint(String.format("%s ", getResources().getString(R.string.gcm)));
        tvDimension = findViewById(R.id.tvDimension);
        etDiameter=findViewById(R.id.etDiameter);
        etDiameter.setHint(String.format("%s %s", getResources().getString(R.string.diameter),getResources().getString(R.string.mm)));
        etLenght = findViewById(R.id.etLenght);
        etLenght.setHint(String.format("%s ",getResources().getString(R.string.Length)));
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
        // Stays hidden until a valid calculation. Later invalid input does not hide an earlier
        // result.
        llResult.setVisibility(View.GONE);
        spLenght = findViewById(R.id.spLenght);
        ArrayAdapter<?> mSplenghtArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, Length.values());
        mSplenghtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLenght.setAdapter(mSplenghtArrayAdapter);

        mMaterialArrayList = new ArrayList<>();
        mMaterialArrayListNames = new ArrayList<>();
        String[] dencitiesArray = mContext.getResources().getStringArray(R.array.dencities_arr);
        for (String s:dencitiesArray) {
            String[] matArr = s.split(";");
            // Whitespace inside the density is removed before parsing. A malformed entry throws
            // and aborts onCreate.
            mMaterialArrayList.add(new Material(matArr[0].trim(),Float.parseFloat(matArr[1].replaceAll("\\s+",""))));
            mMaterialArrayListNames.add(matArr[0].trim());
        }
        spDencity =  findViewById(R.id.spDencity);
        spDencity.setOnItemSelectedListener(this);
        ArrayAdapter<?> mSpdencityArrayAdapter =
                new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,mMaterialArrayListNames.toArray());
        mSpdencityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDencity.setAdapter(mSpdencityArrayAdapter);
    }

    private void calculate(){
        // Empty fields make the click do nothing.
        if (!etDiameter.getText().toString().isEmpty() &&
                !etLenght.getText().toString().isEmpty() &&
                !etDencity.getText().toString().isEmpty() &&
                !etQuantity.getText().toString().isEmpty()){
            float mdiameter, mLenght, mDencity;
            int mQuantity;
            try {
                mdiameter = Float.parseFloat(etDiameter.getText().toString());
                mLenght = Float.parseFloat(etLenght.getText().toString());
                mDencity = Float.parseFloat(etDencity.getText().toString());
                mQuantity = Integer.parseInt(etQuantity.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as "." or "-" is no number: no result, as for an empty field.
                return;
            }
            // The selected Length converts only the length. The side is already in millimetres.
            mLenght = ((Length) spLenght.getSelectedItem()).toMm(mLenght);
            // Non-positive values give no result.
            if ( mdiameter>0 && mLenght>0 && mDencity>0 && mQuantity>0){
                llResult.setVisibility(View.VISIBLE);
                // The side is squared for the cross-section. For example, 7.85 × 10 × 10 × 1000 mm
                // = 785,000, and dividing by 1,000,000 gives 0.785 kg per piece.
                float weight = mDencity * mdiameter * mdiameter * mLenght;
                tvResult.setText(String.format("%.2f kg x %d = %.2f kg",
                        weight/1000000f, mQuantity,(mQuantity*weight) / 1000000f));
                // Shown only after a valid result, and only if loading has finished.
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Dropping the reference stops a second showing, since nothing here
                            // loads a new ad.
                            mInterstitialAd = null;
                        }
                    });
                    mInterstitialAd.show(SquareActivity.this);
                }
            }
        }
    }

    private double getKoefBydencity (float dencity){
        // For example, a density of 2.7 yields 0.0158 × 2.7 / 11 ≈ 0.00388.
        return (0.0158 * dencity) / 11d;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The density is formatted to two decimals, and a locale comma becomes a dot so that
        // calculate can parse the value.
        etDencity.setText(String.format("%.2f",mMaterialArrayList.get(position).getDensity()).replace(',','.'));
        mMaterial = mMaterialArrayList.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
