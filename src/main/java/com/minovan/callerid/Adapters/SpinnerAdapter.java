/*
 * Supplies the rows of a spinner from a list of SpinnerModel items and draws the closed spinner
 * and its dropdown the same way. getView and getDropDownView both hand off to getCustomView, which
 * inflates custom_spinner_items and fills its two text views from the item at the given position.
 * The list passed to the constructor is kept and read by position.
 */
package com.minovan.callerid.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minovan.callerid.R;
import com.minovan.callerid.SpinnerModel;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {

    Context context;
    LayoutInflater inflater;
    ArrayList<SpinnerModel> data;
    Resources res;
    /**
     * Holds the item of whichever row was drawn last, not the selected one, because every
     * getCustomView call overwrites it.
     */
    public SpinnerModel spinnerValue = null;

    public SpinnerAdapter(Activity activitySpinner,
                           int textViewResourceId, ArrayList<SpinnerModel> objects, Resources resLocal) {
        super(activitySpinner, textViewResourceId, objects);
        inflater = (LayoutInflater) activitySpinner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = objects;
        res = resLocal;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    // Called for each row
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Create a custom row view
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflated against parent with attachToRoot false, so the row gets layout params that suit
        // the parent while the spinner attaches it itself.
        View row = inflater.inflate(R.layout.custom_spinner_items, parent, false);
        spinnerValue = data.get(position);
        TextView tvname = (TextView) row.findViewById(R.id.tv_country_code_spinner);
        TextView tvimage = (TextView) row.findViewById(R.id.tv_country_name_spinner);
         tvname.setText(spinnerValue.getName());
         tvimage.setText(spinnerValue.getImage());
        return row;
    }
}
