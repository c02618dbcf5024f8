/*
 * Shows a hospital detail web page together with three navigation buttons. Two static flags shape
 * other screens: showSearchButton is read by HospitalViewActivity, and showFloorResources picks
 * the floor button's target. onCreate wires the buttons and starts loading the detail URL with the
 * loading view shown. It then copies BaiduMapInit's static location fields into locationModel, and
 * locationReady gates the navigation button until that copy is done. The base class swaps between
 * the loading view and the WebView, using the ids returned by getLoadingViewId and
 * getContentViewId.
 */
package com.lanrelor.rubik.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.pelvofen.widget.SquareImageView;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Utils;

public class HospitalWebDetailActivity extends BaseLoadViewActivity {

    /**
     * Static, so one value is shared by every screen in the process; HospitalViewActivity reads it
     * when building its header.
     */
    public static boolean showSearchButton = true;//包含搜索按钮
    /**
     * True sends the floor button to FloorAreaActivity with a fixed five-image set; false opens
     * HospitalViewActivity, but only when the theme defines a floor map.
     */
    public static boolean showFloorResources = true; //包含楼层资源
    SquareImageView descriptionImage;
    ImageButton periheryNavButton;
    ImageButton navigationButton;
    ImageButton floorNavigationButton;

    /**
     * Filled from BaiduMapInit at the end of onCreate and passed on to the periphery and location
     * screens.
     */
    HospitalLocationModel locationModel;

    /**
     * The navigation button does nothing until this is set at the end of onCreate.
     */
    boolean locationReady;

    /** Set once the page has loaded. */
    boolean pageLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_description_1);
        new HeaderView(this).setTitle(R.string.hospital_detail_title);
        descriptionImage = findViewById(R.id.hospital_detail_description);
        periheryNavButton = findViewById(R.id.hospital_detail_navigation_perihery);
        navigationButton = findViewById(R.id.hospital_detail_navigation);
        floorNavigationButton = findViewById(R.id.hospital_detail_floor_navigation);
        periheryNavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are delivered only after onCreate has returned, so locationModel is
                // filled by the time this runs.
                BaiduMapInit.showPeriphery(HospitalWebDetailActivity.this, locationModel);
            }
        });

        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationReady) {
                    Intent intent = new Intent(HospitalWebDetailActivity.this, HospitalLocationActivity.class);
                    intent.putExtra("model", locationModel);
                    startActivity(intent);
                }
            }
        });
        floorNavigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of -1 is treated as no floor map in the theme; with showFloorResources
                // false the button then does nothing.
                int mapId = Utils.resolveAttribute(v.getContext(), R.attr.bg_hospital_floor);
                if (showFloorResources) {
                    Intent floorIntent = new Intent(HospitalWebDetailActivity.this, FloorAreaActivity.class);
                    // The resource ids are ordered first floor to fifth floor, and
                    // FloorAreaActivity receives them under the "resids" key.
                    floorIntent.putExtra("resids", new int[]{R.drawable.bg_first_floor, R.drawable.bg_second_floor, R.drawable.bg_third_floor, R.drawable.bg_fourth_floor, R.drawable.bg_fifth_floor});
                    startActivity(floorIntent);
                } else if (mapId != -1) {
                    Intent floorIntent = new Intent(HospitalWebDetailActivity.this, HospitalViewActivity.class);
                    startActivity(floorIntent);
                }
            }
        });

        final WebView webView = findViewById(R.id.webview);
        // JavaScript is turned on for the page; the SuppressLint annotation on onCreate silences
        // the matching lint warning.
        webView.getSettings().setJavaScriptEnabled(true);
        // 加载URL，显示到WebView
        showLoading();
        webView.loadUrl(AppConfig.HOSPITAL_DETAIL_URL);

        // Returning true stops the WebView from following any link. A tap only reloads the detail
        // URL, and only while pageLoaded is false.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageLoaded) {
                    showLoading();
                    webView.loadUrl(AppConfig.HOSPITAL_DETAIL_URL);
                }
                return true;
            }

            // Marks the page as loaded and replaces the loading view with the WebView.
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                showContent();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // The page's own title replaces the text in the header's title view.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) findViewById(R.id.textTitle)).setText(title);
            }
        });

        // The values are copied once, so later changes to BaiduMapInit's static fields are not
        // seen by this model.
        locationModel = new HospitalLocationModel();
        locationModel.latitude = BaiduMapInit.latitude;
        locationModel.longitude = BaiduMapInit.longitude;
        locationModel.name = BaiduMapInit.name;
        locationModel.address = BaiduMapInit.address;
        locationModel.city = BaiduMapInit.city;

        locationReady = true;
    }

    /**
     * Loading state here is driven by the WebView callbacks above, not by a load result from the
     * base class.
     */
    @Override
    public final void onLoadFinish(Object object) {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // icepick's Bundles writes this activity's saved fields into the same bundle the framework
        // fills.
        Bundles.saveInstanceState(this, outState);

    }

    @Override
    protected final int getLoadingViewId() {
        // The base class shows this view while loading and hides it when the content is shown.
        return R.id.hospital_detail_loading;
    }

    @Override
    protected final int getContentViewId() {
        // The WebView is the content view that showContent reveals.
        return R.id.webview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the drawable makes the image view drop its reference to the description image
        // on destroy.
        descriptionImage.setImageDrawable(null);
    }
}
