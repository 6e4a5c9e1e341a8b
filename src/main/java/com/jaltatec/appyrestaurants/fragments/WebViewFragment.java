/*
 * Shows a web page under a title, both read from the fragment arguments under the keys "url" and
 * "title". onCreateView binds the views, configures the WebView, keeps the arguments and then
 * calls loadUrl. loadUrl needs the bundle and both views to be set first.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;

public class WebViewFragment extends BaseFragment {

    @InjectView(R.id.webContent)
    WebView webContent;
    Bundle bundle;
    @InjectView(R.id.screenTitle)
    TextView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_fragment,container,false);
        ButterKnife.inject(this, view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webContent.setWebViewClient(new WebViewClient());
        webContent.getSettings().setJavaScriptEnabled(true);
        webContent.setVerticalScrollBarEnabled(false);
        webContent.getSettings().setAppCacheEnabled(true);
        webContent.getSettings().setBuiltInZoomControls(true);
        webContent.getSettings().setSaveFormData(true);
        // The arguments are read without a null check, so the fragment must be created with a
        // bundle that holds both keys.
        bundle = getArguments();
        bundle.getString("url");
        bundle.getString("title");
        Log.v("tite","---------------------"+bundle.getString("title"));
        loadUrl();

        return view;
    }

    public void loadUrl() {
        // Sets the title before loading, and reads the url again from the kept bundle.
        Log.v("tite inside method","---------------------"+bundle.getString("url"));
        mTitle.setText(bundle.getString("title"));
        String url = bundle.getString("url");
        webContent.loadUrl(url);
    }
}
