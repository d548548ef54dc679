/*
 * Shows saved calculations from the SQLite table through a ListView. onCreate applies the saved
 * night mode, opens the database helper and binds the adapter to listaGuardados. onResume then
 * calls consultarGuardados, which refills that same list from the table and notifies the adapter.
 * A row tap passes only the row's database id as the "id" extra, so ResultadoGuardado looks up the
 * full record itself.
 */
package py.com.bio.calcularbtu.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import py.com.bio.calcularbtu.BIO.helpers.ConexionSQLiteHelper;
import py.com.bio.calcularbtu.R;
import py.com.bio.calcularbtu.adapters.GuardadosListViewAdapter;
import py.com.bio.calcularbtu.database.SQLiteConstants;
import py.com.bio.calcularbtu.entities.GuardadosModel;

/**
 * Lists the saved calculations. Tapping a row opens it in ResultadoGuardado; the list is read
 * again each time the screen comes back, so deleted rows disappear.
 */
public class Guardados extends AppCompatActivity {

    SharedPreferences preferences;
    ConexionSQLiteHelper conn;
    ListView listGuardados;
    /**
     * Shared with the adapter by reference: it is cleared and refilled in place, never replaced,
     * so notifyDataSetChanged sees the new rows.
     */
    private final List<GuardadosModel> listaGuardados = new ArrayList<>();
    private GuardadosListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getSharedPreferences("push", MODE_PRIVATE);
        if (preferences.getBoolean("dark", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardados);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        conn = new ConexionSQLiteHelper(this, SQLiteConstants.DATABASE_NAME, null, SQLiteConstants.DATABASE_VERSION);

        listGuardados = findViewById(R.id.listGuardados);
        adapter = new GuardadosListViewAdapter(this, listaGuardados);
        listGuardados.setAdapter(adapter);
        // position indexes listaGuardados directly, which holds because the adapter is built over
        // that same list.
        listGuardados.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(Guardados.this, ResultadoGuardado.class);
            intent.putExtra("id", listaGuardados.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first show, since onResume follows onCreate, so onCreate does not need
        // its own query.
        consultarGuardados();
    }

    private void consultarGuardados() {
        // Clearing first keeps repeated resumes from appending the same rows twice; an empty table
        // leaves an empty list.
        listaGuardados.clear();
        SQLiteDatabase db = conn.getReadableDatabase();
        String[] campos = {SQLiteConstants.TABLA_CALCULOS_GUARDADOS_CAMPO_ID,
                SQLiteConstants.TABLA_CALCULOS_GUARDADOS_CAMPO_TITULO,
                SQLiteConstants.TABLA_CALCULOS_GUARDADOS_CAMPO_FECHA_HORA,
                SQLiteConstants.TABLA_CALCULOS_GUARDADOS_CAMPO_BTU};
        // No selection or ordering is given, so every row comes back in whatever order SQLite
        // returns.
        Cursor cursor = db.query(SQLiteConstants.TABLA_CALCULOS_GUARDADOS, campos, null, null, null, null, null);
        while (cursor.moveToNext()) {
            GuardadosModel guardado = new GuardadosModel();
            // Columns are read by position, so indexes 0 to 3 must follow the order of campos.
            guardado.setId(cursor.getInt(0));
            guardado.setTitulo(cursor.getString(1));
            guardado.setFechaHora(cursor.getString(2));
            guardado.setBtuCalculado(cursor.getString(3));
            listaGuardados.add(guardado);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
