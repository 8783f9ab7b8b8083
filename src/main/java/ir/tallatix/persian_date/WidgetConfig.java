/*
 * Configures a single home-screen date widget instance: it shows a preference screen and mirrors
 * each change into settings kept per widget id. Five settings (number size, letter size,
 * transparent background, native digits, show letter date) each live in their own
 * SharedPreferences file, keyed by setting name plus widget id. The static getters fall back to
 * the static default fields, and the getAll methods walk every placed DateWidget instance. On back
 * press the stored values are pushed to DateWidget.updateAppWidget, and the widget id is returned
 * with RESULT_OK.
 */
package ir.tallatix.persian_date;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class WidgetConfig extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Defaults returned by the getters when a widget id has no stored entry. Sizes are strings
     * because they are stored as strings.
     */
    public static Boolean TransparentBG = true;
    public static Boolean FaNum = false;
    public static Boolean ShowLetter = false;
    public static String NumFontSize = "20";
    public static String LetterFontSize = "20";
    /**
     * Id of the widget being configured, read from the launching intent. It stays
     * INVALID_APPWIDGET_ID when the intent carries none.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.widget_config);
        // Set first so that any exit other than onBackPressed reports a cancelled configuration,
        // which tells the widget host to drop the new widget.
        setResult(RESULT_CANCELED);
       
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        
        // Titles and summaries are replaced at runtime with text run through Util.getMyText. The
        // keys must match those declared in widget_config.
        findPreference("transparent").setTitle(Util.getMyText(this, "پس زمینه شفاف"));
        findPreference("transparent").setSummary(Util.getMyText(this, "آیا پس زمینه ویجت شفاف باشد ؟"));
        findPreference("letter_date").setTitle(Util.getMyText(this, "نمایش به حروف تاریخ"));
        findPreference("letter_date").setSummary(Util.getMyText(this, "آیا تاریخ به حروف نیز نمایش داده شود ؟"));
        findPreference("fa_num").setTitle(Util.getMyText(this, "اعداد فارسی"));
        findPreference("fa_num").setSummary(Util.getMyText(this, "آیا اعداد به فارسی نمایش داده شوند ؟"));
        findPreference("num_text_size").setTitle(Util.getMyText(this, "سایز نوشته رقمی تاریخ"));
        findPreference("letter_text_size").setTitle(Util.getMyText(this, "سایز نوشته حروفی تاریخ"));

        // The screen's own preferences are shared by all widget instances, so each checkbox is
        // loaded from this widget's stored value. The change listener is only registered in
        // onResume, so these setChecked calls do not trigger a save.
        CheckBoxPreference CHB = (CheckBoxPreference) findPreference("transparent");
        CHB.setChecked(getTransparentBG(this, mAppWidgetId));
        CheckBoxPreference CHB1 = (CheckBoxPreference) findPreference("letter_date");
        CHB1.setChecked(getShowLetter(this, mAppWidgetId));
        CheckBoxPreference CHB2 = (CheckBoxPreference) findPreference("fa_num");
        CHB2.setChecked(getFaNum(this, mAppWidgetId));
        
        // The stored size string is parsed back to an int, e.g. the default "20" gives progress
        // 20. Saved sizes come from String.valueOf(int), so they parse.
        SeekBarPreference SBP = (SeekBarPreference) findPreference("num_text_size");
        SBP.setProgress(Integer.valueOf(getNumFontSize(this, mAppWidgetId)));
        SeekBarPreference SBP1 = (SeekBarPreference) findPreference("letter_text_size");
        SBP1.setProgress(Integer.valueOf(getLetterFontSize(this, mAppWidgetId)));
        
        // With readAgain false, the XML defaults are written only the first time and never
        // override existing values.
        PreferenceManager.setDefaultValues(this, R.xml.widget_config, false);
        
        // The letter-size slider is usable only when the letter date is shown.
        // onSharedPreferenceChanged repeats this on each toggle.
        if (getShowLetter(this, mAppWidgetId)) {
            findPreference("letter_text_size").setEnabled(true);
        } else {
            findPreference("letter_text_size").setEnabled(false);
        }
            
    }
    
    
    // Applies the saved settings to the widget and confirms the configuration
    @Override
    public void onBackPressed() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        
        // These are re-read from the per-widget stores, which the listener has already updated on
        // every change made on the screen.
        String NumFontSizeVal = getNumFontSize(this, mAppWidgetId);
        String LetterFontSizeVal = getLetterFontSize(this, mAppWidgetId);
        Boolean FaNumVal = getFaNum(this, mAppWidgetId);
        Boolean TransparentBGVal = getTransparentBG(this, mAppWidgetId);
        Boolean ShowLetterVal = getShowLetter(this, mAppWidgetId);
        
        DateWidget.updateAppWidget(this, appWidgetManager, mAppWidgetId,
                NumFontSizeVal, LetterFontSizeVal, TransparentBGVal,
                FaNumVal, ShowLetterVal);

        // The widget host expects the same EXTRA_APPWIDGET_ID back with RESULT_OK to keep the
        // widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        
        finish();
    }
    

    /**
     * Each setting has its own prefs file, and the key is the setting name plus the id, e.g.
     * widget 7 uses "NumFontSize7". commit writes synchronously before returning.
     */
    public static void saveNumFontSize(Context context, int appWidgetId, String Size) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("NumFontSize", MODE_PRIVATE).edit();
        prefs.putString("NumFontSize" + appWidgetId, Size);
        prefs.commit();
    }

    /**
     * Returns the "20" default for a widget that never saved a size.
     */
    public static String getNumFontSize(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("NumFontSize", MODE_PRIVATE);
        return prefs.getString("NumFontSize" + appWidgetId, NumFontSize);
    }

    /**
     * Fills two parallel lists, so index i of appWidgetIds matches index i of out. Both lists are
     * appended to, not cleared, and stay unchanged when no DateWidget instance exists.
     */
    public static void getAllNumFontSize(Context context, ArrayList<Integer> appWidgetIds, ArrayList<String> out) {
        ComponentName thisAppWidget = new ComponentName(context, DateWidget.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < ids.length; i++) {
            appWidgetIds.add(ids[i]);
            out.add(getNumFontSize(context, ids[i]));
        }
    }

    /**
     * Same per-id key scheme as the number size, in a separate "LetterFontSize" file.
     */
    public static void saveLetterFontSize(Context context, int appWidgetId, String Size) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("LetterFontSize", MODE_PRIVATE).edit();
        prefs.putString("LetterFontSize" + appWidgetId, Size);
        prefs.commit();
    }

    public static String getLetterFontSize(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("LetterFontSize", MODE_PRIVATE);
        return prefs.getString("LetterFontSize" + appWidgetId, LetterFontSize);
    }

    /**
     * Same parallel-list filling as getAllNumFontSize, for letter sizes.
     */
    public static void getAllLetterFontSize(Context context, ArrayList<Integer> appWidgetIds, ArrayList<String> out) {
        ComponentName thisAppWidget = new ComponentName(context, DateWidget.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < ids.length; i++) {
            appWidgetIds.add(ids[i]);
            out.add(getLetterFontSize(context, ids[i]));
        }
    }

    /**
     * Boolean settings follow the same file-per-setting, name-plus-id key scheme.
     */
    public static void saveTransparentBG(Context context, int appWidgetId, Boolean B) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("TransparentBG", MODE_PRIVATE).edit();
        prefs.putBoolean("TransparentBG" + appWidgetId, B);
        prefs.commit();
    }

    public static Boolean getTransparentBG(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("TransparentBG", MODE_PRIVATE);
        return prefs.getBoolean("TransparentBG" + appWidgetId, TransparentBG);
    }

    /**
     * Parallel lists of widget ids and their background flags, appended in the order the manager
     * reports the ids.
     */
    public static void getAllTransparentBG(Context context, ArrayList<Integer> appWidgetIds, ArrayList<Boolean> out) {
        ComponentName thisAppWidget = new ComponentName(context, DateWidget.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < ids.length; i++) {
            appWidgetIds.add(ids[i]);
            out.add(getTransparentBG(context, ids[i]));
        }
    }

    public static void saveFaNum(Context context, int appWidgetId, Boolean B) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("FaNum", MODE_PRIVATE).edit();
        prefs.putBoolean("FaNum" + appWidgetId, B);
        prefs.commit();
    }

    public static Boolean getFaNum(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("FaNum", MODE_PRIVATE);
        return prefs.getBoolean("FaNum" + appWidgetId, FaNum);
    }

    /**
     * Parallel lists of widget ids and their digit flags, filled like the other getAll methods.
     */
    public static void getAllFaNum(Context context, ArrayList<Integer> appWidgetIds, ArrayList<Boolean> out) {
        ComponentName thisAppWidget = new ComponentName(context, DateWidget.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < ids.length; i++) {
            appWidgetIds.add(ids[i]);
            out.add(getFaNum(context, ids[i]));
        }
    }

    public static void saveShowLetter(Context context, int appWidgetId, Boolean B) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("ShowLetter", MODE_PRIVATE).edit();
        prefs.putBoolean("ShowLetter" + appWidgetId, B);
        prefs.commit();
    }

    public static Boolean getShowLetter(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("ShowLetter", MODE_PRIVATE);
        return prefs.getBoolean("ShowLetter" + appWidgetId, ShowLetter);
    }

    /**
     * Parallel lists of widget ids and their letter-date flags, filled like the other getAll
     * methods.
     */
    public static void getAllShowLetter(Context context, ArrayList<Integer> appWidgetIds, ArrayList<Boolean> out) {
        ComponentName thisAppWidget = new ComponentName(context, DateWidget.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget);

        for (int i = 0; i < ids.length; i++) {
            appWidgetIds.add(ids[i]);
            out.add(getShowLetter(context, ids[i]));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Changes are saved only while the screen is resumed, which keeps the initial setChecked
        // and setProgress calls in onCreate from being written back.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on pause so the listener does not outlive the visible screen.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences SP, String key) {
        // Maps each preference-screen key to its per-widget store, writing immediately so
        // onBackPressed reads current values. Keys not listed here are ignored.
        if (key.equals("transparent")) {
            saveTransparentBG(this, mAppWidgetId, SP.getBoolean(key, TransparentBG));
        } else if (key.equals("letter_date")) {
            saveShowLetter(this, mAppWidgetId, SP.getBoolean(key, ShowLetter));
            
            // Keeps the letter-size slider enabled only while the letter date checkbox is on.
            if (SP.getBoolean(key, ShowLetter)) {
                findPreference("letter_text_size").setEnabled(true);
            } else {
                findPreference("letter_text_size").setEnabled(false);
            }
 
        } else if (key.equals("fa_num")) {
            saveFaNum(this, mAppWidgetId, SP.getBoolean(key, false));
        } else if (key.equals("num_text_size")) {
            // The seek bar stores an int, which is saved as a string, e.g. 24 becomes "24". The
            // fallback parses the "20" default.
            saveNumFontSize(this, mAppWidgetId, String.valueOf(SP.getInt(key, Integer.valueOf(NumFontSize))));
        } else if (key.equals("letter_text_size")) {
            // Same conversion for the letter size, falling back to the parsed LetterFontSize
            // default.
            saveLetterFontSize(this, mAppWidgetId, String.valueOf(SP.getInt(key, Integer.valueOf(LetterFontSize))));
        }
    } 
    
}
