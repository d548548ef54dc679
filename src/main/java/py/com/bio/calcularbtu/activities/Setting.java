/*
 * Lets the user choose the app language (Spanish, Portuguese or English) and toggle dark mode.
 * Three check boxes act as a single-choice group through their listeners. On accept, the checked
 * language is applied to the base context's resources and saved as "user_language" in "user_data",
 * then the screen returns to Home. The switch writes the "dark" flag in "push" and restarts the
 * app from its launch activity. The boxes start from the saved language, or from the device locale
 * when none is saved.
 */
package py.com.bio.calcularbtu.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;
import java.util.Objects;

import py.com.bio.calcularbtu.R;

public class Setting extends AppCompatActivity {

    Button btnAceptar;
    CheckBox check_es;
    CheckBox check_pt;
    CheckBox check_en;
    String TAG = "LANG";
    /**
     * Empty when no language was saved, which makes onCreate fall back to the device locale.
     */
    String _lang = "";
    private AdView mAdView;
    /**
     * Starts on "push", and is reassigned to "user_data" partway through onCreate and again in
     * changeLang.
     */
    SharedPreferences preferences;
    private Switch switchDarkMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("push", MODE_PRIVATE);
        boolean isDarkModeOn = preferences.getBoolean("dark",false);
        if(isDarkModeOn) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        MobileAds.initialize(this, initializationStatus -> { });

        mAdView = findViewById(R.id.adViewLanguage);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        check_es = findViewById(R.id.check_es);
        check_pt = findViewById(R.id.check_pt);
        check_en = findViewById(R.id.check_en);

        btnAceptar = findViewById(R.id.btnAceptar);
        switchDarkMode = findViewById(R.id.mode_switch);
        // The switch is restored before its listener is attached further down, so this does not
        // trigger the restart.
        if (preferences.getBoolean("dark",false)) {
            switchDarkMode.setChecked(true);
        }
        else {
            switchDarkMode.setChecked(false);
        }

        preferences =  getSharedPreferences("user_data", MODE_PRIVATE);
        if(preferences != null) {
            _lang = preferences.getString("user_language","");
        }

        // Checking a box clears the other two, while unchecking clears nothing, so zero or one box
        // is checked at a time.
        check_pt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                check_es.setChecked(false);
                check_en.setChecked(false);
            }
        });

        check_es.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                check_pt.setChecked(false);
                check_en.setChecked(false);
            }
        });
        check_en.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                check_es.setChecked(false);
                check_pt.setChecked(false);
            }
        });
        switchDarkMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences("push", MODE_PRIVATE).edit();
                editor.putBoolean("dark", true);
                editor.apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("push", MODE_PRIVATE).edit();
                editor.putBoolean("dark", false);
                editor.apply();
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            // Starting the launch activity with CLEAR_TASK and NEW_TASK drops the current back
            // stack, so every screen is rebuilt and reads the new flag.
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });

        // At most one branch runs, because the boxes exclude each other. If none is checked,
        // nothing is saved and the screen just returns to Home. CLEAR_TOP removes any activities
        // above an existing Home in the task.
        btnAceptar.setOnClickListener(view -> {
            if (check_es.isChecked()) {
                Log.d(TAG, "ES SELECTED");
                changeLang("es");
                Toast.makeText(getApplicationContext(), getString(R.string.mensajeIdiomaEs), Toast.LENGTH_LONG).show();
            }
            if (check_pt.isChecked()) {
                Log.d(TAG, "PT SELECTED");
                changeLang("pt");
                Toast.makeText(getApplicationContext(), getString(R.string.mensajeIdiomaPt), Toast.LENGTH_LONG).show();
            }
            if (check_en.isChecked()) {
                Log.d(TAG, "EN SELECTED");
                changeLang("en");
                Toast.makeText(getApplicationContext(), getString(R.string.mensajeIdiomaEn), Toast.LENGTH_LONG).show();
            }

            Intent intent = new Intent(Setting.this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        Log.d(TAG, Locale.getDefault().getLanguage());
        Log.d(TAG, _lang);

        // Runs after the listeners are attached, so checking the restored box also clears the
        // others. Example: with nothing saved and a device language of "fr", no branch matches and
        // Spanish is checked.
        if(!_lang.equals("")) {
            if (_lang.equals("es"))
                check_es.setChecked(true);
            if (_lang.equals("pt"))
                check_pt.setChecked(true);
            if (_lang.equals("en"))
                check_en.setChecked(true);
        } else {
            if (Locale.getDefault().getLanguage().equals("pt")) {
                check_pt.setChecked(true);
                Log.d(TAG, "Idioma del teléfono Portugues.");
            } else if (Locale.getDefault().getLanguage().equals("es")) {
                check_es.setChecked(true);
                Log.d(TAG, "Idioma del teléfono Español.");
            } else if (Locale.getDefault().getLanguage().equals("en")) {
                check_en.setChecked(true);
                Log.d(TAG, "Idioma del teléfono Inglés.");
            } else {
                //TODO consultar a que idioma se debe forzar por defecto
                Log.d("DEFAULT_IDIOMA", Locale.getDefault().getLanguage());
                check_es.setChecked(true);
            }
        }
    }
    /**
     * Puts the locale, e.g. new Locale("pt") for "pt", into the base context's configuration and
     * resources, then persists the code so later launches can restore it. The current screen is
     * not recreated here; the caller navigates to Home afterwards.
     */
    public void changeLang(String lang)
    {
        Resources resources = getBaseContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        Log.d(TAG, "Idioma_Change-->"+lang );
        configuration.setLocale(new Locale(lang));
        resources.updateConfiguration(configuration, displayMetrics);
        preferences =  getSharedPreferences("user_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_language", lang);
        editor.apply();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up behaves like Back here, and returning true marks the item as handled.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
