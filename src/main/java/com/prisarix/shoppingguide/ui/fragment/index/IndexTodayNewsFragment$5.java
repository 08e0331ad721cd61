package com.prisarix.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client for the fragment's web view. Progress updates are ignored, and titles get only
 * the default handling.
 */
class IndexTodayNewsFragment$5 extends WebChromeClient {
    final  IndexTodayNewsFragment fragment;

    IndexTodayNewsFragment$5(IndexTodayNewsFragment indextodaynewsfragment) {
        super();
        fragment = indextodaynewsfragment;
    }

    @Override
    public void onProgressChanged(WebView webview, int i)
    {
    }

    @Override
    public void onReceivedTitle(WebView webview, String s)
    {
        super.onReceivedTitle(webview, s);
    }
}
