/*
 * Binds the web view fragment: base views first, then the WebView and the title TextView by id.
 * reset nulls both after the base reset so the fragment holds no view references once torn down.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class WebViewFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, WebViewFragment target, Object source) {
        BaseFragment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.webContent, "field 'webContent'");
        target.webContent = (WebView) view;
        view = finder.findRequiredView(source, R.id.screenTitle, "field 'mTitle'");
        target.mTitle = (TextView) view;
    }
    public static void reset(WebViewFragment target) {
        BaseFragment$$ViewInjector.reset(target);
        target.webContent = null;
        target.mTitle = null;
    }
}
