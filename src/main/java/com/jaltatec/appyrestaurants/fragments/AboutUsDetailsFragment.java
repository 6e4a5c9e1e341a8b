package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.model.PojoAboutUs;

/**
 * One about-us entry: its name as the title and its description as a page.
 */
public class AboutUsDetailsFragment extends BaseFragment {

    private static final String ARG_ABOUT_US = "aboutUs";

    private WebView mTextDetails;

    public static AboutUsDetailsFragment create(PojoAboutUs aboutUs) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ABOUT_US, aboutUs);

        AboutUsDetailsFragment fragment = new AboutUsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_about_us, container, false);
        // Binds BaseFragment's title views.
        ButterKnife.inject(this, view);
        mTextDetails = (WebView) view.findViewById(R.id.textAboutUsDescription);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PojoAboutUs aboutUs = (PojoAboutUs) getArguments().getSerializable(ARG_ABOUT_US);
        setScreenTitle(aboutUs.getName());
        setScreenLogo();
        mTextDetails.loadDataWithBaseURL(null, aboutUs.getDescription(), "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
