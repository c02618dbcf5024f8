/*
 * Shows a web page in a JavaScript-enabled WebView below the app header, with a loading view until
 * the page finishes and back navigation through the page history. The page address and title come
 * from intent extras on first creation; a type of 0 loads the app's fixed more page instead. File
 * inputs on the page open a system content chooser. onActivityResult then turns the picked URI
 * into a file path where it can, before handing it to the page's callback.
 */
package zj.health.patient.activitys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.R;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

@SuppressLint("SetJavaScriptEnabled")
public class WebClientActivity extends BaseLoadViewActivity {

	private HeaderView header;

	WebView webView;

	int headerType;
	int pageType;
	String url;
	String pageName;
	View headerLayout;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		// Extras are read only on a fresh start; after recreation the fields come from the state
		// saved in onSaveInstanceState.
		if (savedInstanceState == null) {
			headerType = getIntent().getIntExtra("header_type", 0);
			pageType = getIntent().getIntExtra("type", 0);
			url = getIntent().getStringExtra("url");
			pageName = getIntent().getStringExtra("name");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		header = new HeaderView(this);
		headerLayout = findViewById(R.id.layout_header_view);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The loading view stays until onPageFinished calls showContent.
		showLoading();
		switch (pageType) {
		case 0:
			header.setTitle(R.string.more_s);
			// For type 0 the url extra is ignored.
			url = AppConfig.moreUrl;
			break;
		default:
			header.setTitle(pageName);
			break;
		}
		webView.loadUrl(url);
		// A header_type of 1 hides the header layout; the title set above is still applied.
		if (headerType == 1) {
			ViewUtils.setGone(headerLayout, true);
		}
		// The WebViewClient keeps link navigation inside this WebView and shows the page once it
		// has loaded.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				showContent();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				// The callback is held until onActivityResult answers it; if no app can pick a
				// file, it is dropped.
				WebClientActivity.this.filePathCallback = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				try {
					startActivityForResult(intent, fileChooserRequestCode);
				} catch (ActivityNotFoundException e) {
					WebClientActivity.this.filePathCallback = null;
				}
			}
		});
		backButton = BK
				.findById(this, R.id.header_left_small);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Identifies the chooser's result in onActivityResult.
	 */
	private static int fileChooserRequestCode = 1005;
	ValueCallback<Uri> filePathCallback;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other requests, or those arriving when no chooser callback is pending, are
		// ignored.
		if (requestCode == fileChooserRequestCode
				&& filePathCallback != null) {
            Uri intentData = null;
            // A cancelled pick or missing data leaves intentData null, which the page receives as
            // no file.
            if (data != null && resultCode == RESULT_OK) {
                intentData = data.getData();
            }
            if(intentData != null) {
               String path;
               // Content URIs are resolved to a file path through the "_data" column, and other
               // URIs use their path. A URI that yields no path is passed on as it is.
               if ("content".equals(intentData.getScheme())) {
                    path = null;
                    Cursor cursor
                         = getContentResolver().query(intentData, new String[]{"_data"}, null, null, null);
                    if (cursor != null) {
                         try {
                              if (cursor.moveToFirst()) {
                                   path = cursor.getString(0);
                              }
                         } finally {
                              cursor.close();
                         }
                    }
                    System.out.println(path);
               } else {
                    System.out.println((String) null);
                    path = intentData.getPath();
               }
               // For example, a file URI for /sdcard/a.jpg yields the path /sdcard/a.jpg, which is
               // parsed into a URI without a scheme.
               Uri realData = path == null ? intentData : Uri.parse(path);
               System.out.println(realData);
               filePathCallback.onReceiveValue(realData);
            } else {
                filePathCallback.onReceiveValue(intentData);
            }
            // Clearing the callback means each chooser is answered only once.
            filePathCallback = null;
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while the WebView has history, and leaves the activity
		// only from the first page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	protected final int getLoadingViewId() {
		return R.id.webview_loading;
	}

	@Override
	protected final int getContentViewId() {
		return R.id.webview_empty;
	}

	@Override
	public final void onLoadFinish(Object data) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView is paused and resumed along with the activity.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
}
