/*
 * Shows one intro page whose drawable is chosen by the index that newInstance stores in the
 * fragment's arguments. Because the index lives in the argument Bundle, it survives when the pager
 * or a configuration change recreates the fragment.
 */
package com.minovan.callerid;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class IntroFragment extends Fragment {

    ImageView imageView;
    Integer[] images = {R.drawable.start_1, R.drawable.start_2, R.drawable.start_3};
    static final String LAYOUT_ID = "layoutid";

    /**
     * id must be 0 to 2 to index images.
     */
    public static IntroFragment newInstance(int id) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intro, container, false);
        imageView = (ImageView) rootView.findViewById(R.id.image_intro);
        // Pages 0 to 2 map to start_1 through start_3; the -1 default applies only when the key is
        // missing, so this fragment must be created through newInstance.
        imageView.setImageResource(images[getArguments().getInt(LAYOUT_ID, -1)]);
        return rootView;
    }
}
