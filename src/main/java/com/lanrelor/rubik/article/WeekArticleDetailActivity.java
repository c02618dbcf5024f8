/*
 * Reads the list item from the starting intent, puts its title in the header and loads its url in
 * the web view.
 */
package com.lanrelor.rubik.article;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrelor.rubik.article.model.ListItemActicleModel;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * A weekly article (class id below 10): the page at the list item's url, titled with the item's
 * title.
 */
public class WeekArticleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_week_article_detail);

        // The intent must carry list_item; without it listItem is null and the next line throws.
        ListItemActicleModel listItem = getIntent().getParcelableExtra("list_item");
        new HeaderView(this).setTitle(listItem.title);

        WebView webView = BK.findById(this, R.id.week_article_web);
        // A plain WebViewClient keeps link taps inside this web view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(listItem.url);
    }
}
