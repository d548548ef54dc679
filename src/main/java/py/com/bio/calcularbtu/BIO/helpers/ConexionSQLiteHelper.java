/*
 * Opens the app's SQLite database and defines its single table of saved calculations.
 * SQLiteOpenHelper calls onCreate when the database file is first made and onUpgrade when the
 * version passed in is higher than the stored one.
 */
package py.com.bio.calcularbtu.BIO.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConexionSQLiteHelper extends SQLiteOpenHelper
{
    public ConexionSQLiteHelper(Context context, String dbName, SQLiteDatabase.CursorFactory fabricaCursores, int dbVersion) {
        super(context, dbName, fabricaCursores, dbVersion);

    }

    /**
     * Every column except the autoincrement id is non-null text, so callers must turn dates and
     * BTU figures into strings before inserting.
     */
    public void onCreate(SQLiteDatabase db) {

        //--------------------------
        // Tabla: CALCULOS GUARDADOS
        //--------------------------
        db.execSQL ("" +
                "    CREATE TABLE calculos_guardados (" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "    fecha_hora TEXT NOT NULL," +
                "    btu TEXT NOT NULL," +
                "    titulo TEXT NOT NULL," +
                "    calculo TEXT NOT NULL " +
                ") ");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionActual)
    {
        //-----------------------------------------------------------------------
        //----- IMPORTANTE: borramos la tabla y volvemos a crearla
        //-----------------------------------------------------------------------
        db.execSQL ("" +
                " DROP TABLE IF EXISTS calculos_guardados " +
                "");

        // Any version increase drops the table first, so all saved calculations are lost and the
        // table is rebuilt empty.
        onCreate(db);
    }
}
