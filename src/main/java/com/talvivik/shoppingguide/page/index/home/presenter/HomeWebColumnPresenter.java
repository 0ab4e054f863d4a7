/*
 * Shows one home column page in a WebView. The page parameter's path becomes the route and its
 * query pairs become extra parameters; all of them are signed and appended to the API base
 * address. init must run before loadData so the loading and error panels react to the page
 * finishing or failing. The reload button calls loadData again.
 */
package com.talvivik.shoppingguide.page.index.home.presenter;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.index.home.HomeWebColumnView;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页专栏页：在 WebView 里打开专栏地址（路由和参数签名后接在接口地址上），加载中和出错时显示对应面板。
 */
public class HomeWebColumnPresenter implements HomeWebPresenter {

    private final HomeWebColumnView view;

    public HomeWebColumnPresenter(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Finishing hides the loading view even after an error, so the error panel is then
                // the only thing left showing.
                view.getLoadingView().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getErrorReloadView().setVisibility(View.VISIBLE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        // Clears any earlier error and shows loading before each new attempt.
        view.getErrorReloadView().setVisibility(View.GONE);
        view.getLoadingView().setVisibility(View.VISIBLE);
        Uri page = Uri.parse(view.getPageParam());
        Map<String, String> map = new HashMap<>();
        // For a parameter such as column/list?id=3, the map gets r=column/list and id=3 before
        // signing.
        map.put("r", page.getPath());
        for (String key : page.getQueryParameterNames()) {
            // A repeated query key keeps only its first value, because getQueryParameter returns
            // the first one.
            map.put(key, page.getQueryParameter(key));
        }
        Uri.Builder url = Uri.parse(ApiClient.baseUrl("http://mapi.shopguide.example/")).buildUpon();
        for (Map.Entry<String, String> param : ParamsSigner.sign(map, view.getCurrentActivity()).entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        view.getWebView().loadUrl(url.build().toString());
    }
}
