/*
 * Displays one image from a URL passed through newInstance: the URL is kept in the fragment's
 * arguments, read back in onCreate, and loaded by Picasso into the layout's ImageView in
 * onCreateView.
 */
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

public class ImageFragmentImage extends Fragment {
    private static final String ARG_IMAGE_URL = "CurrentFragment";
    String mImageUrl = "";


    /**
     * Keeping the URL in arguments rather than only in a field lets it survive the system
     * recreating the fragment.
     */
    public static Fragment newInstance(String imageUrl) {
        ImageFragmentImage fragment = new ImageFragmentImage();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(ARG_IMAGE_URL);
        }

        Log.d("welcome images" , "" +  mImageUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_image_list, container, false);
    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

    // fit() scales the image to the ImageView's measured size, so the view must get its dimensions
    // from the layout.
    Picasso.with(getActivity()).load(mImageUrl)
            .fit()
            .into(imageView);

        return view;
    }
}
