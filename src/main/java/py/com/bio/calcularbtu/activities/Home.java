package py.com.bio.calcularbtu.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.Slider;

import java.util.Date;

import py.com.bio.calcularbtu.BIO.helpers.ConexionSQLiteHelper;
import py.com.bio.calcularbtu.BIO.helpers.Utilities;
import py.com.bio.calcularbtu.R;
import py.com.bio.calcularbtu.database.SQLiteConstants;

/**
 * Activity holding the calculator form, a navigation drawer and the options menu; it is its own
 * drawer item listener, registered in onCreate.
 */
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "HomeActivity";

    Slider slider;
    EditText campoNroPersonas, campoLargo, campoAncho, campoAlto;
    Button btnCalcular, btnBorrar, btnCopiar, btnCompartir, btnSave;
    TextView campoResultado, campoResultadoRecomendado;
    /**
     * Raw load from the formula in calcular, before rounding.
     */
    Double resultado;
    /**
     * resultado after Utilities.redondear with zero places; its text form is cut down to digits
     * for both the display and resultInt.
     */
    double res;
    LinearLayout linearLayoutResultOptions, linearLayoutResultado;
    /**
     * Whole-number load that recomendar compares against the capacity list; clear resets it to 0.
     */
    int resultInt;

    /**
     * True for two seconds after a first back press; a second press inside that window leaves the
     * screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Description typed in the save dialog; saveResultado stores it in upper case.
     */
    private String m_titulo = "";
    /**
     * Display form of the recommended capacity, with "." as the thousands separator as in the
     * capacidadesList array. saveResultado stores this value, and recomendar updates it; above
     * the largest capacity it holds "> " and that capacity.
     */
    String cap = "9.000";

    SharedPreferences preferences;
    private AdView mAdView;
    /**
     * Currently loaded interstitial, or null while none is ready; the timer, the back button, the
     * menu exit and the drawer exit all read it, and showInterstitialAd sets it to null after
     * showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Carries the delayed and retried ad shows; onDestroy removes everything posted to it.
     */
    private final Handler adHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("push", Context.MODE_PRIVATE);

        // Night mode comes from the "dark" flag in the "push" preferences and is applied before
        // setContentView, so the layout is inflated under the chosen mode; the other screens
        // repeat this step.
        boolean modoNocturno = preferences.getBoolean("dark", false);

        if (modoNocturno) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation icon; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, initializationStatus -> {
        });

// Cargar el anuncio intersticial
        loadInterstitialAd();
// Mostrar el anuncio intersticial después de un tiempo
        adHandler.postDelayed(this::showInterstitialAd, 10_000);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        slider = findViewById(R.id.sbCantidadPersonas);
        campoNroPersonas = findViewById(R.id.campoNroPersonas);
        btnCalcular = findViewById(R.id.btnCalcular);
        btnBorrar = findViewById(R.id.btnBorrar);
        btnCopiar = findViewById(R.id.btnCopiar);
        btnCompartir = findViewById(R.id.btnCompartir);
        campoLargo = findViewById(R.id.campoLargo);
        campoAncho = findViewById(R.id.campoAncho);
        campoAlto = findViewById(R.id.campoAlto);
        campoResultado = findViewById(R.id.campoResultado);
        campoResultadoRecomendado = findViewById(R.id.campoRecomendado);
        btnSave = findViewById(R.id.btnSave);
        linearLayoutResultado = findViewById(R.id.linearResultado);
        linearLayoutResultOptions = findViewById(R.id.resultOptions);

        campoLargo.setNextFocusDownId(R.id.campoAncho);
        campoAncho.setNextFocusDownId(R.id.campoAlto);

        // Starts from the empty form: sizes blank, two people, result panels hidden.
        clear();

        slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
            }
        });

        // Mirrors the slider into the people field as a whole number; calcular reads the field,
        // not the slider, and clear resets only the field.
        slider.addOnChangeListener((sliderOnChangeListener, value, fromUser) -> campoNroPersonas.setText(String.valueOf((int) value)));

        // Copies the recommendation followed by credit lines, the app name and a store link built
        // from this package name; with no result yet it only shows a toast.
        btnCopiar.setOnClickListener(view -> {
            if (validacionResultado()) {
                String resultado = campoResultadoRecomendado.getText().toString();
                resultado += "\n";
                resultado += getString(R.string.txtCalculadoCon);
                resultado += "\n";
                resultado += ".:" + getString(R.string.app_name) + ":.";
                resultado += "\n";
                resultado += getString(R.string.txtDescargar) + " ";
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                resultado += uri.toString();

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", resultado);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(Home.this, getString(R.string.msgCopiado), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Home.this, getString(R.string.msgNoHayTextoQueCopiar), Toast.LENGTH_LONG).show();
            }
        });

        // Sends the same text as the copy button through a system share chooser.
        btnCompartir.setOnClickListener(view -> {
            if (validacionResultado()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String resultado = campoResultadoRecomendado.getText().toString();
                resultado += "\n";
                resultado += getString(R.string.txtCalculadoCon);
                resultado += "\n";
                resultado += ".:" + getString(R.string.app_name) + ":.";
                resultado += "\n";
                resultado += getString(R.string.txtDescargar) + " ";
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                resultado += uri.toString();
                intent.putExtra(Intent.EXTRA_TEXT, resultado);
                startActivity(Intent.createChooser(intent, getString(R.string.txtCompartirCon)));
            } else {
                Toast.makeText(Home.this, getString(R.string.msgNoHayTextoQueCompartir), Toast.LENGTH_LONG).show();
            }
        });

        btnCalcular.setOnClickListener(view -> {
            if (todoOk()) {
                calcular();
            }
        });

        btnBorrar.setOnClickListener(view -> {
            clear();
            Toast.makeText(getBaseContext(), getString(R.string.msgTextoBorrado), Toast.LENGTH_LONG).show();
        });

        // Enter on the height field, the last in the focus chain set above, hides the keyboard and
        // consumes the key instead of moving focus.
        campoAlto.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        // Saving asks for a description first; the dialog's confirm button performs the actual
        // insert.
        btnSave.setOnClickListener(view -> {
            if (validacionResultado()) {
                getTitulo();
            } else {
                Toast.makeText(Home.this, getString(R.string.msgNoHayResultadoQueGuardar), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests one interstitial asynchronously into mInterstitialAd; a failed load sets it to null
     * and requests nothing more.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.intersticialCierreSesion), adRequest,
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

    /**
     * First run 10 seconds after onCreate: a loaded ad is shown once, dropped and a fresh one
     * requested; otherwise the method reposts itself every 5 seconds until one is ready. Nothing
     * reposts after a successful show, so this timer chain shows at most one ad per onCreate.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Home.this); // Mostrar el anuncio
            mInterstitialAd = null; // Limpiar referencia
            loadInterstitialAd(); // Cargar el siguiente anuncio
        } else {
            // Reintentar si no está listo
            adHandler.postDelayed(this::showInterstitialAd, 5_000); // 5 segundos
            Log.d("AdMob", "El anuncio intersticial aún no está listo.");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending and retrying ad shows, so none outlives this screen.
        adHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Load = length × width × height × 230 + people × 476. Example: 4 × 3 × 2.5 with 2 people
     * gives 30 × 230 + 2 × 476 = 6900 + 952 = 7852.
     */
    private void calcular() {
        double largo, ancho, alto;
        // Any size text Double cannot parse shows the zero-values message and resets the form.
        try {
            largo = Double.parseDouble(campoLargo.getText().toString());
            ancho = Double.parseDouble(campoAncho.getText().toString());
            alto = Double.parseDouble(campoAlto.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), getString(R.string.msgErrorValoresCeros), Toast.LENGTH_LONG).show();
            clear();
            return;
        }

        resultado = ((largo * ancho * alto) * 230) + (Integer.parseInt(campoNroPersonas.getText().toString()) * 476);
        res = Utilities.redondear(resultado, 0);
        try {
            // Cuts the last two characters off the double's text, so "7852.0" becomes "7852". A
            // load of 10 million or more prints in exponent form such as "1.0E7", which leaves
            // "1.0"; the parse then throws and the catch path clears the form.
            resultInt = Integer.parseInt((String.valueOf(res).substring(0, (String.valueOf(res).length() - 2)).replace(",", ".")));
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), getString(R.string.msgErrorNumerConverter), Toast.LENGTH_LONG).show();
            clear();
            return;
        }

        // Sizes are checked only after parsing and the formula. Since each person adds 476, res
        // can be positive even with a zero size, hence the separate size checks; any failure
        // clears the form.
        if (largo <= 0 || ancho <= 0 || alto <= 0 || res <= 0) {
            Toast.makeText(getBaseContext(), getString(R.string.msgErrorValoresCeros), Toast.LENGTH_LONG).show();
            clear();
        } else {
            // Same digits as resultInt, grouped by Utilities.separadorDeMilesString with any ","
            // turned into "." to match the capacity list, then followed by the unit string.
            String btuFormateado = Utilities.separadorDeMilesString(String.valueOf(res).substring(0, (String.valueOf(res).length() - 2))).replace(",", ".") + " " + getString(R.string.BTU);
            campoResultado.setText(getString(R.string.txtAproximado) + " " + btuFormateado);
            recomendar();
            linearLayoutResultado.setVisibility(View.VISIBLE);
            linearLayoutResultOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Capacities are read from the capacidadesList array as text with "." grouping and parsed
     * after the dots are stripped; the last entry is treated as the largest.
     */
    private void recomendar() {
        String[] capacidades = getResources().getStringArray(R.array.capacidadesList);
        int ultimaCap = Integer.parseInt(capacidades[capacidades.length - 1].replace(".", ""));

        // A load at or above the largest listed capacity gets the recMayor message instead of a
        // specific capacity, and is saved as more than the largest one.
        if (resultInt >= ultimaCap) {
            cap = "> " + capacidades[capacidades.length - 1];
            String resu = getString(R.string.rec1) + " ";
            resu += campoLargo.getText().toString();
            resu += " " + getString(R.string.rec2) + " " + campoAncho.getText().toString();
            resu += " " + getString(R.string.rec3) + " " + campoAlto.getText().toString();
            resu += " " + getString(R.string.rec4) + " " + campoNroPersonas.getText().toString() + " " + getString(R.string.recMayor) + " ";
            campoResultadoRecomendado.setText(resu);
        } else {
            cap = "";
            // Keeps the first entry in array order whose value is at or above resultInt; the
            // empty-cap guard stops later matches from overwriting it. With entries 9.000 then
            // 12.000, a load of 7852 gives "9.000" and 9500 gives "12.000".
            for (String aCapacidades : capacidades) {
                if (cap.equals("") && Integer.parseInt(aCapacidades.replace(".", "")) >= resultInt)
                    cap = aCapacidades;
            }
            String resultado = getString(R.string.rec1) + " ";
            resultado += campoLargo.getText().toString();
            resultado += " " + getString(R.string.rec2) + " " + campoAncho.getText().toString();
            resultado += " " + getString(R.string.rec3) + " " + campoAlto.getText().toString();
            resultado += " " + getString(R.string.rec4) + " " + campoNroPersonas.getText().toString() + " " + getString(R.string.rec5) + " " + cap + " " + " " + getString(R.string.BTU) + " ";
            campoResultadoRecomendado.setText(resultado);
        }
    }

    /**
     * A non-empty recommendation means calcular completed; clear, and every failure path in
     * calcular, empty it.
     */
    private boolean validacionResultado() {
        return !campoResultadoRecomendado.getText().toString().isEmpty();
    }

    /**
     * Restores the initial state: blank sizes and results, two people, focus on length, and both
     * result panels hidden with INVISIBLE, so they still take up their space.
     */
    private void clear() {
        campoLargo.setText("");
        campoAncho.setText("");
        campoAlto.setText("");
        campoResultado.setText("");
        campoNroPersonas.setText("2");
        campoResultadoRecomendado.setText("");
        resultInt = 0;
        campoLargo.requestFocus();
        linearLayoutResultado.setVisibility(View.INVISIBLE);
        linearLayoutResultOptions.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks only the first empty size field and stops there, so one error shows at a time.
     */
    private boolean todoOk() {
        if (campoLargo.getText().toString().isEmpty()) {
            campoLargo.setError(getString(R.string.msgErrorCampoRequerido));
            return false;
        }
        if (campoAncho.getText().toString().isEmpty()) {
            campoAncho.setError(getString(R.string.msgErrorCampoRequerido));
            return false;
        }
        if (campoAlto.getText().toString().isEmpty()) {
            campoAlto.setError(getString(R.string.msgErrorCampoRequerido));
            return false;
        }
        return true;
    }

    /**
     * Back closes an open drawer first; otherwise two presses within two seconds are needed to
     * leave.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                // Verificar si el anuncio intersticial está cargado
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this); // Mostrar el anuncio
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Acción después del cierre del anuncio
                            Home.super.onBackPressed();
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Acción si falla la visualización del anuncio
                            finish();
                        }
                    });
                } else {
                    // Si el anuncio no está cargado, cerrar la aplicación directamente
                    super.onBackPressed();
                    finish();
                }
            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getString(R.string.txtDobleBack), Toast.LENGTH_SHORT).show();
                // Clears the flag after two seconds so an older press no longer counts.
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs Utilities.setDefaultLanguage each time the menu is built, before it is inflated.
        Utilities.setDefaultLanguage(getBaseContext());
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.actionSetting:
                Intent mIntent = new Intent(Home.this, Setting.class);
                startActivity(mIntent);
                return true;
            case R.id.actionUtilidades:
                mIntent = new Intent(Home.this, Recomendaciones.class);
                startActivity(mIntent);
                return true;
            // finish runs once the ad is closed or fails to show; with no ad loaded it runs right
            // away.
            case R.id.actionSalir:
                if (mInterstitialAd != null) {
                    // El callback se registra antes de mostrar, ya que showInterstitialAd() limpia la referencia
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            finish();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }
                    });
                    // With mInterstitialAd non-null this takes showInterstitialAd's show path,
                    // which also requests the next ad.
                    showInterstitialAd();
                } else {
                    finish();
                }
                return true;
            case R.id.actionConsultarFormula:
                Intent i = new Intent(Home.this, Formula.class);
                startActivity(i);
                return true;
            case R.id.actionBIOApps:
                String url = getString(R.string.infoAndroidDevWebSite);
                Intent iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(iWeb);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each matched item returns early, so the drawer-closing code at the end runs only for ids
        // not listed here.
        if (id == R.id.nav_guardados) {
            Intent intent = new Intent(Home.this, Guardados.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_info) {
            Intent intent = new Intent(Home.this, Informacion.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_evaluar) {
            // Tries the store app's market link and falls back to the web store page when no
            // activity can handle it.
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return true;
        } else if (id == R.id.nav_terminos_condiciones) {
            Intent intent = new Intent(Home.this, WebViewPoliticas.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.txtCompartirCon)));
            return true;
        } else if (id == R.id.nav_exit) {
            // Verificar si el anuncio intersticial está listo
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this); // Mostrar el anuncio
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cerrar la aplicación después de que el anuncio se haya cerrado
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Cerrar directamente si fallo al mostrar el anuncio
                        finish();
                    }
                });
            } else {
                // Cerrar directamente si el anuncio no está cargado
                finish();
            }
            return true;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for a free-text description in a dialog; an empty description is accepted and saved as
     * it is.
     */
    private void getTitulo() {
        // Creando el builder con AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.txtIngreseUnaDescripcion));

        // Set up the input
        final EditText input = new EditText(this);

        // Specify the type of input expected: plain text
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Definiendo los botones positivo y negativo con sus listeners
        builder.setPositiveButton(getString(R.string.txtGuardar), (dialog, which) -> {
            m_titulo = input.getText().toString();
            saveResultado();
        });
        builder.setNegativeButton(getString(R.string.txtCancelar), (dialog, which) -> {
            Toast.makeText(Home.this, getString(R.string.msgAccionCancelada), Toast.LENGTH_SHORT).show();
            dialog.cancel();
        });

        // Crear y mostrar el AlertDialog
        builder.show();
    }

    /**
     * Inserts one row into calculos_guardados: the chosen capacity with the unit, the upper-cased
     * description, the current time as "dd/MM/yyyy HH:mm" followed by " hs.", and the full
     * recommendation text. After the insert call it closes the database, confirms and clears the
     * form; an exception is only printed and leaves the form as it was.
     */
    private void saveResultado() {

        try {
            // Helper built with the shared database name and version constants;
            // getWritableDatabase opens or creates the database.
            ConexionSQLiteHelper conn = new ConexionSQLiteHelper(this, SQLiteConstants.DATABASE_NAME, null, SQLiteConstants.DATABASE_VERSION);
            SQLiteDatabase db = conn.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("btu", cap + " " + getString(R.string.BTU));
            values.put("titulo", m_titulo.toUpperCase());
            values.put("fecha_hora", DateFormat.format("dd/MM/yyyy HH:mm", new Date()).toString() + " hs.");
            values.put("calculo", campoResultadoRecomendado.getText().toString());

            // "id" is the null-column hack that SQLiteDatabase.insert uses only when values is
            // empty.
            db.insert("calculos_guardados", "id", values);

            db.close();
            Toast.makeText(this, getString(R.string.txtResultadoGuardado), Toast.LENGTH_SHORT).show();
            clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
