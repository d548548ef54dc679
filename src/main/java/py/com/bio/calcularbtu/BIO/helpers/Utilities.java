/*
 * Static helpers for switching the language, checking and formatting numbers, rounding, and
 * opening the terms page in a browser. The language comes either from checkLocale's argument or
 * from the saved "user_language" preference through setDefaultLanguage, and only checkLocale also
 * changes the JVM default locale, which DecimalFormat reads for its separators.
 */
package py.com.bio.calcularbtu.BIO.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;

import java.text.DecimalFormat;
import java.util.Locale;

import py.com.bio.calcularbtu.R;

public class Utilities
{
    public static void checkLocale(Context context, String lang)
    {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static boolean isNumeric(String str)
    {
        try
        {
            // Accepts only whole numbers within int range, so decimals, surrounding spaces or
            // larger values make it return false.
            Integer.parseInt(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

    public static String separadorDeMilesString(String _integer)
    {
        String valorFormateado = "";
        Double valor = null;

        _integer = _integer.trim();
        // Example: " 1.234.567 " becomes "1234567", parses to 1234567.0 and formats as "1,234,567"
        // under an English default locale; a comma in the input is kept and makes parsing throw.
        _integer = _integer.replace(".", "");			//Removemos caracter separador de miles
        valor = Double.parseDouble(_integer);
        DecimalFormat formatoA = new DecimalFormat("###,###.##");
        valorFormateado = formatoA.format(valor);
        return valorFormateado;
    }

    public static double redondear(double numero, int numeroDecimales)
    {
        // El factor se trunca a entero antes de usarse
        double factor = (long) Math.pow(10, numeroDecimales);
        // Example: 3.14159 with 2 decimals gives factor 100, rounds 314.159 to 314, and returns
        // 3.14.
        return Math.round(numero * factor) / factor;
    }

    public static void setDefaultLanguage(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences("user_data",Context.MODE_PRIVATE);

        String DEFAULT_LANGUAGE = null;
        if (sharedPreferences != null){
            DEFAULT_LANGUAGE = sharedPreferences.getString("user_language","");
        }

        // An empty value, also the default when the key is absent, leaves the configuration
        // unchanged, and codes other than es, pt or en are ignored too.
        if (DEFAULT_LANGUAGE.isEmpty())
            return;

        if (DEFAULT_LANGUAGE.equals("es")){

            Locale locale = new Locale("es");
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config,null);
        }
        else if (DEFAULT_LANGUAGE.equals("pt")){

            Locale locale = new Locale("pt");
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        }
        else if (DEFAULT_LANGUAGE.equals("en")){

            Locale locale = new Locale("en");
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        }
    }

    public static void abrirWebSiteTerminosCondiciones(Context context) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + context.getString(R.string.infoWebTerminosCondiciones)));
        context.startActivity(browserIntent);
    }


}
