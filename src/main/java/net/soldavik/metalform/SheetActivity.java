/*
 * Computes the weight of a rectangular metal sheet from sides A and B, a length in a unit picked
 * from a spinner, a density and a quantity, and shows a banner and an interstitial ad. onCreate
 * inflates the layout, then getResourses binds the views and fills the unit spinner from Length
 * and the material spinner from the dencities_arr string array, and showAds starts both ad loads.
 * Picking a material writes its density into the density field, where the user can still edit it.
 * Pressing Calculate reads every field, converts the length by the chosen unit and prints the
 * weight of one piece and of all pieces in kilograms.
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

public class SheetActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    LinearLayout llResult;
    EditText etDencity, etDiameter, etDiameter2, etLenght, etQuantity;
    TextView tvDimension, tvResult;
    Button btCalculate;
    Spinner spDencity, spLenght;
    LinearLayout llMain;
    Context mContext;
    /**
     * Filled in the same order as mMaterialArrayListNames, so a spinner position indexes both
     * lists and picks the matching density.
     */
    ArrayList<Material> mMaterialArrayList;
    ArrayList<String> mMaterialArrayListNames;
    Material mMaterial;
    AdView mAdView;
    /**
     * Stays null until the asynchronous load succeeds and goes back to null after the ad has
     * shown, so calculate must check it before use.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet);
        // Set before getResourses, which reads the string array through mContext.
        mContext = this;
        setTitle(R.string.section_Sheet_Metal);
        getResourses();
        showAds();
    }

    private void showAds(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdRequest adRequest2 = new AdRequest.Builder().build();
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
        // Needs setContentView to have run already, or every lookup returns null and the first
        // setHint call throws.
        llMain=findViewById(R.id.llMain);
        etDencity=findViewById(R.id.etDencity);
        etDencity.setHint(String.format("%s", getString(R.string.gcm)));
        etDiameter=findViewById(R.id.etDiameter);
        etDiameter.setHint(String.format("A %s",getString(R.string.mm)));
        etDiameter2=findViewById(R.id.etDiameter2);
        etDiameter2.setHint(String.format("B %s",getString(R.string.mm)));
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


        // Hidden until calculate has a valid result. Nothing here hides it again, so a later
        // invalid input leaves the old result on screen.
        llResult.setVisibility(View.GONE);
        spLenght = findViewById(R.id.spLenght);
        ArrayAdapter<?> mSplenghtArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, Length.values());
        mSplenghtArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLenght.setAdapter(mSplenghtArrayAdapter);

        mMaterialArrayList = new ArrayList<>();
        mMaterialArrayListNames = new ArrayList<>();
        String[] dencitiesArray = mContext.getResources().getStringArray(R.array.dencities_arr);
        for (String s:dencitiesArray) {
            // Each entry is expected as "name;density". A missing ";" or a density that is no
            // number throws here and stops onCreate.
            String[] matArr = s.split(";");
            // All whitespace is stripped from the density before parsing, so "7. 85" reads as
            // 7.85. The name is only trimmed at its ends.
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
        // All five fields must hold text. Otherwise the click does nothing.
        if (!etDiameter.getText().toString().isEmpty() &&
                !etDiameter2.getText().toString().isEmpty() &&
                !etLenght.getText().toString().isEmpty() &&
                !etDencity.getText().toString().isEmpty() &&
                !etQuantity.getText().toString().isEmpty()){
            float mdiameter, mdiameter2, mLenght, mDencity;
            int mQuantity;
            try {
                mdiameter = Float.parseFloat(etDiameter.getText().toString());
                mdiameter2 = Float.parseFloat(etDiameter2.getText().toString());
                mLenght = Float.parseFloat(etLenght.getText().toString());
                mDencity = Float.parseFloat(etDencity.getText().toString());
                mQuantity = Integer.parseInt(etQuantity.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as "." or "-" is no number: no result, as for an empty field.
                return;
            }
            // Only the length is converted. A and B are taken as already in millimetres.
            mLenght = ((Length) spLenght.getSelectedItem()).toMm(mLenght);
            // Zero or negative values show no result, just as empty fields do.
            if (mdiameter>0 && mdiameter2>0 && mLenght>0 && mDencity>0 && mQuantity>0){
                llResult.setVisibility(View.VISIBLE);
                // With density in g/cm³ and every side in mm, dividing by 1,000,000 gives
                // kilograms. For example, 7.85 × 1000 × 1000 × 1 mm = 7,850,000, which is 7.85 kg.
                float weight = mDencity * mdiameter * mdiameter2 * mLenght;
                tvResult.setText(String.format("%.2f kg x %d = %.2f kg",
                        weight/1000000f, mQuantity,(mQuantity*weight) / 1000000f));
                // The interstitial shows only after a valid result, and only once it has loaded.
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
                            // Clearing the reference keeps this ad from showing again, because
                            // showAds runs only from onCreate.
                            mInterstitialAd = null;
                        }
                    });
                    mInterstitialAd.show(SheetActivity.this);
                }
            }
        }
    }

    private double getKoefBydencity (float dencity){
        // For example, a density of 7.85 gives 0.0158 × 7.85 / 11 ≈ 0.01128.
        return (0.0158 * dencity) / 11d;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Some locales format 7.85 as "7,85". The comma is swapped for a dot so that
            // Float.parseFloat in calculate can read the field.
            etDencity.setText(String.format("%.2f",mMaterialArrayList.get(position).getDensity())
                    .replace(',','.'));
            mMaterial = mMaterialArrayList.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
