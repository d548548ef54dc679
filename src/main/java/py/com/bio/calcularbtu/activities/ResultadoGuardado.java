/*
 * Shows one saved calculation, read from the calculos_guardados table by the integer id passed in
 * the launching intent, and lets the user share, copy or delete it. onCreate applies the stored
 * dark-mode flag, builds the layout and ad, stores the id and creates the database helper before
 * calling getDataFromDB, because the query needs the id and the three text views to be set. Share
 * and copy both use the text currently shown in the result field. Deletion first goes through a
 * confirmation dialog.
 */
package py.com.bio.calcularbtu.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import py.com.bio.calcularbtu.BIO.dialogs.BIOAlert;
import py.com.bio.calcularbtu.BIO.helpers.ConexionSQLiteHelper;
import py.com.bio.calcularbtu.R;
import py.com.bio.calcularbtu.database.SQLiteConstants;

public class ResultadoGuardado extends AppCompatActivity {
    /**
     * Row key of the saved calculation, used as the only bound argument of both the select and the
     * delete.
     */
    private int idGuardado;
    SharedPreferences preferences;
    private AdView mAdView;

    ConexionSQLiteHelper conn = null;
    Button btnBorrarGuardado,btnCopiarGuardado, btnCompartirGuardado;
    TextView campoTituloGuardado, campoResultadoGuardado,campoFechaGuardado;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("push", MODE_PRIVATE);
        // The theme is chosen before setContentView so the layout inflates with it; false is the
        // fallback when the flag was never written.
        if(preferences.getBoolean("dark",false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.activity_resultado_guardado);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BIOAlert.loaderShow(this);

        MobileAds.initialize(this, initializationStatus -> {});
        mAdView = findViewById(R.id.adViewGuardadoDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getInt returns 0 when the "id" key is absent, so a bundle without that key still stores
        // id 0 here.
        Bundle objetoEnviado = getIntent().getExtras();
        if (objetoEnviado != null && !String.valueOf(objetoEnviado.getInt("id")).isEmpty()) {
            idGuardado = objetoEnviado.getInt("id");
        } else {
            Toast.makeText(this, getString(R.string.msgErrorGetParametros), Toast.LENGTH_SHORT).show();
            finish();
        }

        campoTituloGuardado = findViewById(R.id.campoTituloGuardado);
        campoResultadoGuardado = findViewById(R.id.campoRecomendadoGuardado);
        campoFechaGuardado = findViewById(R.id.campoFechaGuardado);

        btnBorrarGuardado = findViewById(R.id.btnEliminarGuardado);
        btnCompartirGuardado = findViewById(R.id.btnCompartirGuardado);
        btnCopiarGuardado = findViewById(R.id.btnCopiarGuardado);

        // This one helper is shared by getDataFromDB and eliminarRegistro.
        conn = new ConexionSQLiteHelper(this, SQLiteConstants.DATABASE_NAME, null, SQLiteConstants.DATABASE_VERSION);

        getDataFromDB();
        BIOAlert.loaderHide();

        btnCompartirGuardado.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,campoResultadoGuardado.getText().toString());
            startActivity(Intent.createChooser(intent,getString(R.string.txtCompartirCon)));
        });
        btnCopiarGuardado.setOnClickListener(view -> {
            String resguardado = campoResultadoGuardado.getText().toString();
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText("text", resguardado);
            cm.setPrimaryClip(cd);
            Toast.makeText(ResultadoGuardado.this, getString(R.string.msgCopiado), Toast.LENGTH_LONG).show();
        });

        btnBorrarGuardado.setOnClickListener(view -> {
            AlertDialog.Builder dialog = new AlertDialog.Builder(ResultadoGuardado.this);
            dialog.setMessage(getString(R.string.txtDeseaEliminar));
            dialog.setCancelable(false);
            // Only the positive button deletes, and since the dialog is not cancelable the user
            // must pick one of the two buttons.
            dialog.setPositiveButton(getString(R.string.txtConfirmar), (dialog1, which) -> eliminarRegistro());
            dialog.setNegativeButton(getString(R.string.txtCancelar), (dialog12, which) -> Toast.makeText(ResultadoGuardado.this, getString(R.string.msgAccionCancelada), Toast.LENGTH_LONG).show());
            dialog.show();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up closes the screen, but the call still falls through to the superclass, whose
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Selects titulo, calculo and fecha_hora in that order, so cursor indexes 0, 1 and 2 feed the
     * title, result and date views. With no matching row, moveToFirst returns false and getString
     * throws; the catch turns that into a toast, and the views keep their layout text. The finally
     * block closes the cursor in every case.
     */
    private void getDataFromDB() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = conn.getReadableDatabase();
            String[] parametros = {String.valueOf(idGuardado)};
            String[] campos = {"titulo","calculo","fecha_hora"};

            cursor = db.query("calculos_guardados",campos,"id = ? ", parametros,null,null,null);
            cursor.moveToFirst();

            campoTituloGuardado.setText(cursor.getString(0));
            campoResultadoGuardado.setText(cursor.getString(1));
            campoFechaGuardado.setText(cursor.getString(2));

        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "El ID no existe.", Toast.LENGTH_LONG).show();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Binds the id as text, so id 5 deletes the rows where id = "5", and a missing row deletes
     * nothing. The toast, close and finish run only if delete did not throw, so after an exception
     * the screen stays open.
     */
    private void eliminarRegistro() {
        try {
            SQLiteDatabase db = conn.getReadableDatabase();
            String[] parametros = {String.valueOf(idGuardado)};
            db.delete("calculos_guardados","id = ?",parametros);
            Toast.makeText(getApplicationContext(),getString(R.string.msgRegistroEliminado),Toast.LENGTH_LONG).show();
            db.close();
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
