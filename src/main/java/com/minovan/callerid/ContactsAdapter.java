/*
 * Binds a list of SingleRow contacts to a list view, one row per entry, showing the name, the
 * number, an optional image and a dial button. The adapter keeps the caller's list by reference,
 * so changes to it appear only after the owner calls notifyDataSetChanged.
 */
package com.minovan.callerid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter {
    Context c;
    public ArrayList<SingleRow> list;

    public ContactsAdapter(Context c, ArrayList<SingleRow> list) {
        this.c = c;//set the context
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the ID, so an ID moves with the list whenever entries are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View v = inflater.inflate(R.layout.single_row_item, null, false);//fill the view

        TextView tvName = (TextView) v.findViewById(R.id.text_name);
        TextView tvNum = (TextView) v.findViewById(R.id.text_num);
        ImageView imgContacts = (ImageView) v.findViewById(R.id.img_contact);

        ImageView imgCallNow = (ImageView) v.findViewById(R.id.call_now);//for call now on listrow

        imgCallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in. The row is looked
                // up by the captured position when the button is clicked.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", list.get(position).number, null));
                c.startActivity(callIntent);
            }
        });
        SingleRow contact = list.get(position);
        tvName.setText(contact.name);
        tvNum.setText(contact.number);

        // The image is stored as a URI string; when it is null, the image defined in the layout
        // stays.
        if (contact.image != null) {//set image
            imgContacts.setImageURI(Uri.parse(contact.image));
        }

        return v;
    }
}
