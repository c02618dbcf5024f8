/*
 * Shows one article. The title and date come at once from the list row passed in the intent, while
 * the body and picture are fetched from the server by id. onCreate issues the Z002006 request,
 * which parses the "article" field into ArticleDetailModel. onLoadFinish casts its data to that
 * class, loads the picture and renders the HTML body. Tapping the source line opens the article
 * category screen.
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.article.model.ArticleDetailModel;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.Utils;

public class ArticleDetailActivity extends BaseLoadViewActivity {

    /**
     * The list row this screen was opened with; onCreate reads the title, date and request id from
     * it, so it must be set before the views are filled.
     */
    ListItemActicleModel listItem;

    TextView titleView;
    TextView dateView;
    TextView fromView;
    NetworkedCacheableImageView photoView;
    TextView bodyView;

    /**
     * Ids handed to the base class for the article's scroll view and its loading indicator.
     */
    @Override
    protected final int getContentViewId() {
        return R.id.article_detail_scroll;
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.article_loading;
    }

    @Override
    public final void onLoadFinish(Object data) {
        ArticleDetailModel model = (ArticleDetailModel) data;

        PicassoBitmapOptions options = new PicassoBitmapOptions(photoView);
        // The placeholder drawable is resolved from a theme attribute, so it follows the current
        // theme.
        options.placeholderResId = Utils.resolveAttribute(this, R.attr.bg_article_default_big);
        photoView.loadImage(model.imageUrl, options);

        bodyView.setText(Html.fromHtml(model.content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);

        // On first creation the row comes from the "list_item" extra. On recreation, the state
        // saved in onSaveInstanceState is restored instead of reading the intent again.
        if (savedInstanceState == null) {
            listItem = getIntent().getParcelableExtra("list_item");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        titleView = BK.findById(this, R.id.article_detail_title);
        dateView = BK.findById(this, R.id.article_detail_date);
        fromView = BK.findById(this, R.id.article_detail_from);
        photoView = BK.findById(this, R.id.article_photo);
        bodyView = BK.findById(this, R.id.article_body);
        titleView.setText(listItem.title);
        dateView.setText(listItem.date);
        fromView.setText(R.string.article_source);
        fromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArticleDetailActivity.this, ArticleTabCategroryActivity.class);
                startActivity(intent);
            }
        });

        new HeaderView(this).setTitle(R.string.article_detail_title);

        new RequestBuilder(this)
                .api("Z002006")
                .param("id", listItem.id)
                .parse("article", ArticleDetailModel.class)
                .request();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
