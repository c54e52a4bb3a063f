/*
 * Holds process-wide state in static fields and fills its display part once at startup. onCreate
 * starts Firebase and saves the application context. It then loads two typefaces for the stored
 * digit style and applies the stored theme's night mode. Last, it derives colours from that theme
 * and from the current night setting. The custom views in this package read mediumTypeface and the
 * signed-number colours directly, so onCreate must have run before they are inflated.
 */
package ir.alnoro.app.ui;

import com.google.firebase.FirebaseApp;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatDelegate;

import ir.alnoro.app.R;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.model.FlatFundDividenedModel;
import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.model.OnlinePaymentsModel;

import java.util.List;

/**
 * When this class is the app's Application, Android creates it before any activity, so the statics
 * below are filled before any view reads them.
 */
public class AppGlobals extends Application {
    /**
     * Holds the application context, not an activity, so keeping it static holds on to no screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /** The same application context, under the name many callers use. */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * Shared model caches that onCreate never assigns, so they stay null until other code sets
     * them and readers must allow for null.
     */
    public static AllFundDetailModel allFundDetail;

    public static HistoricalPositionsModel historicalPositions;
    public static List<FlatFundDividenedModel.Result> flatFundDividends;
    public static List<CustomerRequestsModel.Result> customerRequests;
    public static List<OnlinePaymentsModel.Result> onlinePayments;

    /** National id of the signed-in customer; set from the customer info and used as the key of the stored login. */
    public static String MASTER_NATIONAL_ID = "";

    /** Title of the fund picked in the requests filter. */
    public static String fondName;

    /**
     * Not set in onCreate; the digit style used at startup comes from the Numbers preference
     * instead.
     */
    public static String numbersLanguage;
    public static Typeface boldTypeface;
    public static Typeface mediumTypeface;

    public static boolean nightMode;
    /**
     * onCreate sets these once from the night flag read at process start, so a later configuration
     * change does not update them.
     */
    public static int backgroundColor, cardColor;
    public static int positiveColor, negativeColor;
    /**
     * Taken from the colour set for the Theme preference; an unknown Theme value skips every case
     * and leaves both at 0.
     */
    public static int primaryColor, accentColor;

    @Override
    public final void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);

        // The application context lives as long as the process, which suits a static field; both
        // names point at the same object.
        appContext = this.getApplicationContext();
        context = appContext;
        // All settings come from one private preference file whose name is a string resource.
        SharedPreferences keys_preferences = appContext.getSharedPreferences(appContext.getResources().getString(R.string.agp_preference_file_key), MODE_PRIVATE);

        // With nothing stored the English-digit fonts are used; any value other than english or
        // persian matches no case and leaves both typefaces null, which the custom views then pass
        // on as their face.
        String numbers = keys_preferences.getString("Numbers", "english");
        switch (numbers) {
            case "english":
                boldTypeface = Typeface.createFromAsset(appContext.getAssets(), "IRANSans_Bold.ttf");
                mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "IRANSans_Medium.ttf");
                break;
            case "persian":
                boldTypeface = Typeface.createFromAsset(appContext.getAssets(), "IRANSans(FaNum)_Bold.ttf");
                mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "IRANSans(FaNum)_Medium.ttf");
                break;
        }

        keys_preferences = appContext.getSharedPreferences(appContext.getResources().getString(R.string.agp_preference_file_key), MODE_PRIVATE);

        // Night mode for the stored theme
        switch (keys_preferences.getString("Theme", "0")) {
            // The default "0" and the three other stored values each map to a fixed
            // AppCompatDelegate night-mode argument; any other value leaves the default mode
            // untouched.
            case "0": {
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            }
            case "1": {
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            }
            case "2": {
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            }
            case "3": {
                AppCompatDelegate.setDefaultNightMode(-100);
                break;
            }
            default:
                break;
        }

        // Read regardless of theme, so signed-number views get their colours even when the Theme
        // value is unknown.
        positiveColor = appContext.getColor(R.color.textColorPositive);
        negativeColor = appContext.getColor(R.color.textColorNegative);

        // Masks the night bits of uiMode, so both "not set" and "no" count as day; the application
        // configuration is read at this moment, after setDefaultNightMode above.
        boolean night = (appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        backgroundColor = Color.parseColor(night ? "#3b3b3b" : "#ededed");
        cardColor = Color.parseColor(night ? "#4A4A4A" : "#ffffff");

        // Colours for the stored theme
        switch (keys_preferences.getString("Theme", "0")) {
            // Uses the same key and default as the night-mode switch, so each theme number pairs
            // one night mode with one colour set; theme 0 gets the orange colours.
            case "0": {
                primaryColor = appContext.getColor(R.color.colorOrangePrimary);
                accentColor = appContext.getColor(R.color.colorOrangeAccent);
                appContext.getColor(R.color.colorOrangeTab);
                appContext.getColor(R.color.colorOrangeBackground);
                appContext.getColor(R.color.colorOrangeButton);
                break;
            }
            case "1": {
                primaryColor = appContext.getColor(R.color.colorDarkPrimary);
                accentColor = appContext.getColor(R.color.colorDarkAccent);
                appContext.getColor(R.color.colorDarkTab);
                appContext.getColor(R.color.colorDarkBackground);
                appContext.getColor(R.color.colorDarkButton);
                break;
            }
            case "2": {
                primaryColor = appContext.getColor(R.color.colorGreenPrimary);
                accentColor = appContext.getColor(R.color.colorGreenAccent);
                appContext.getColor(R.color.colorGreenTab);
                appContext.getColor(R.color.colorGreenBackground);
                appContext.getColor(R.color.colorGreenButton);
                break;
            }
            case "3": {
                primaryColor = appContext.getColor(R.color.colorBluePrimary);
                accentColor = appContext.getColor(R.color.colorBlueAccent);
                appContext.getColor(R.color.colorBlueTab);
                appContext.getColor(R.color.colorBlueBackground);
                appContext.getColor(R.color.colorBlueButton);
                break;
            }
            default:
                break;
        }
    }
}
