/*
 * Gathers the constants shared across the app: ad and purchase ids, the database name, version,
 * table and column names that DLHelper builds from, and keys for intent extras.
 */
package net.soldavik.metalform.utlis;

public class SLConstants {

    //For the ADS purpose
    public static final String ADS_OPEN = "YOUR_ADS_OPEN_UNIT_ID";
    public static final String ADS_REW = "YOUR_ADS_REWARDED_UNIT_ID";
    public static final String ADS_FULL = "YOUR_ADS_INTERSTITIAL_UNIT_ID";
    public static final String IAP_REMOVE_ADS = "remove_ads";


    public static final String DBNAME = "ca_metal_calculator.sqlite";
    /**
     * DLHelper hands this to SQLiteOpenHelper as the schema version.
     */
    public static final int DB_VERSION = 1;

    public static final String TN_FAV = "favor";
    public static final String TN_DENCITIES = "dencities";

    public static final String CN_ID = "id";

    public static final String EXTRA_CALC_TYPE = "EXTRA_CALC_TYPE";
    public static final String EXTRA_CALC_TYPE_PROFILE = "EXTRA_CALC_TYPE_PROFILE";
}
