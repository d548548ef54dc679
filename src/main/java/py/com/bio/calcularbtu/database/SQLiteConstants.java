/*
 * Holds the SQLite database name, its schema version and the name and columns of the single
 * calculos_guardados table. It also holds the SQL statements that create and drop that table.
 */
package py.com.bio.calcularbtu.database;

public class SQLiteConstants {

    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "bio_calcularbtu";

    public static final String TABLA_CALCULOS_GUARDADOS = "calculos_guardados";

    public static final String TABLA_CALCULOS_GUARDADOS_CAMPO_ID = "id";

    public static final String TABLA_CALCULOS_GUARDADOS_CAMPO_FECHA_HORA = "fecha_hora";

    public static final String TABLA_CALCULOS_GUARDADOS_CAMPO_BTU = "btu";

    public static final String TABLA_CALCULOS_GUARDADOS_CAMPO_TITULO = "titulo";

    public static final String TABLA_CALCULOS_GUARDADOS_CAMPO_CALCULO = "calculo";

    /**
     * The column names are written literally in this SQL, so they must stay equal to the constants
     * above. Every column except id is TEXT NOT NULL, so the BTU value is stored as text and each
     * insert must supply all four.
     */
    public static final String CREAR_TABLA_TABLA_CALCULOS_GUARDADOS =           "    CREATE TABLE "+TABLA_CALCULOS_GUARDADOS+" ("+
                                                                                "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+
                                                                                "    fecha_hora TEXT NOT NULL,"+
                                                                                "    btu TEXT NOT NULL,"+
                                                                                "    titulo TEXT NOT NULL,"+
                                                                                "    calculo TEXT NOT NULL"+
                                                                                " ) ";

    /**
     * IF EXISTS keeps the drop from failing when the table has not been created yet.
     */
    public static final String DROP_IF_EXISTS_TABLA_TABLA_CALCULOS_GUARDADOS = " DROP TABLE IF EXISTS "+TABLA_CALCULOS_GUARDADOS+" ";
}
