package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenretro.tipptopp.R;
import com.squareup.picasso.Picasso;

/**
 * Shows a single image loaded by Picasso from the string passed to newInstance.
 */
public class ImageFragmentImage extends Fragment {
    private static final String mCurrentFragment = "CurrentFragment";
    String mCurFragmentImage = "";


    public static Fragment newInstance(String mCurFrag) {
        ImageFragmentImage fragment = new ImageFragmentImage();
        Bundle args = new Bundle();
        // The source is kept in the arguments so it survives fragment re-creation.
        args.putString(mCurrentFragment, mCurFrag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurFragmentImage = getArguments().getString(mCurrentFragment);
        }

        Log.d("welcome images" , "" +  mCurFragmentImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View mView = inflater.inflate(R.layout.fragment_image_list, container, false);
    ImageView imageView = (ImageView) mView.findViewById(R.id.imageView);

    Picasso.with(getActivity()).load(mCurFragmentImage)
            .fit()
            .into(imageView);

        return mView;
    }
}
