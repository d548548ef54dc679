/*
 * Binds a list of GuardadosModel records to list rows, showing each record's date and time, BTU
 * value and title in a guardados_list_item layout. getCount takes its size from the list held by
 * reference, so changes to that list show after the view refreshes. getView reuses a recycled row
 * when one is passed in, reading its three TextViews from the ViewHolder stored as the row's tag.
 * Otherwise it inflates a new row and attaches a fresh holder.
 */
package py.com.bio.calcularbtu.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import py.com.bio.calcularbtu.R;
import py.com.bio.calcularbtu.entities.GuardadosModel;

public class GuardadosListViewAdapter extends BaseAdapter {

    private final Context _context;
    private final List<GuardadosModel> _listData;
    /**
     * Shared across getView calls and overwritten on each one, so it only ever holds the record
     * most recently bound.
     */
    GuardadosModel data = new GuardadosModel();
    GuardadosListViewAdapter.ViewHolder holder = null;

    public GuardadosListViewAdapter(Context context, List<GuardadosModel> listData) {
        this._context = context;
        this._listData = listData;
    }

    @Override
    public int getCount() {
        return _listData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a row's three TextViews so that rebinding a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView txtTitulo;
        TextView txtFecha;
        TextView txtBtu;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {

            data = _listData.get(position);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) _context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.guardados_list_item, null);

                holder = new ViewHolder();
                holder.txtFecha = convertView.findViewById(R.id.campoFechaGuardado);
                holder.txtBtu = convertView.findViewById(R.id.campoBtuGuardado);
                holder.txtTitulo  = convertView.findViewById(R.id.campoTituloGuardado);

                // Storing the holder as the tag is what lets the else branch recover it when this
                // row comes back as convertView.
                convertView.setTag(holder);
                Log.d("ADAPTER", "CREA VISTA");
            } else {
                holder = (ViewHolder) convertView.getTag();
                Log.d("ADAPTER", "VUELVE DEL RECYCLER");
            }

            //Asignar data a los TextView
            holder.txtFecha.setText(data.getFechaHora());
            holder.txtBtu.setText(data.getBtuCalculado());
            holder.txtTitulo.setText(data.getTitulo());

        } catch (Throwable e) {
            Log.d("error", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return convertView;
    }
}
