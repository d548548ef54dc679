/*
 * Shows modal dialogs: a one-button alert, three wrappers that fix its title, and one blocking
 * progress loader kept in a static field shared by all callers, so loaderShow and loaderHide must
 * be paired.
 */
package py.com.bio.calcularbtu.BIO.dialogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import py.com.bio.calcularbtu.R;

public class BIOAlert
{
    /**
     * Non-null only between loaderShow and loaderHide, and holds the single open loader.
     */
    static ProgressDialog m_loader = null;

    public static void alertViewWithTitle(Context context, String strTitle,String strMessage)
    {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(strTitle);
            builder.setMessage(strMessage);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
        catch (Exception ex){
            // Failures while building or showing the dialog, such as a context that cannot host a
            // window, are printed and swallowed, so the caller gets neither a dialog nor an error.
            ex.printStackTrace();
        }
    }

    public static void errorViewErrorWithMessage(Context context, String strMessage)
    {
        alertViewWithTitle(context, "Error", strMessage);
    }

    public static void alertViewErrorWithMessage(Context context, String strMessage)
    {
        alertViewWithTitle(context,"Alerta", strMessage);
    }

    public static void infoViewErrorWithMessage(Context context, String strMessage)
    {
        alertViewWithTitle(context, "Información", strMessage);
    }

    public static void loaderShow(Context context){

        // A second loaderShow while one is open does nothing, so it neither stacks dialogs nor
        // replaces the context.
        if (m_loader != null)
            return;

        m_loader = new ProgressDialog(context);
        m_loader.setTitle(R.string.txtCargando);
        m_loader.setMessage(context.getResources().getString(R.string.txtAguardeUnMomento));
        m_loader.setIndeterminate(false);
        // Not cancelable by the user, so it stays on screen until loaderHide runs.
        m_loader.setCancelable(false);
        m_loader.show();
    }

    public static void loaderHide(){

        if (m_loader == null)
            return;

        m_loader.dismiss();
        // Clearing the field lets the next loaderShow create a fresh dialog.
        m_loader = null;
    }
}
