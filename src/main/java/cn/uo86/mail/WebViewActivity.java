/*
 * Shows a mail provider's web page inside an in-app browser with back, forward, refresh and home
 * buttons; the page address comes from the starting intent. onCreate sets up the WebView, its
 * title callback and the button listeners, then loads the address. onClick and onKeyDown move
 * through the WebView's history. onResume and onPause pass the screen's visible time to
 * MobclickAgent.
 */
package cn.uo86.mail;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

public class WebViewActivity extends Activity implements View.OnClickListener {
	private static final String TAG="WebViewActivity";
	private static final boolean DEBUG = true;

	private WebView webView;
	private TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(DEBUG) Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the platform throws an AndroidRuntimeException;
		// the page title shows in the layout's own TextView instead.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mailpage);

		title = findViewById(R.id.title);
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps the links that the page follows inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				title.setText(pageTitle);
			}
		});
		findViewById(R.id.browser_back_btn).setOnClickListener(this);
		findViewById(R.id.browser_forward_btn).setOnClickListener(this);
		findViewById(R.id.browser_refresh_btn).setOnClickListener(this);
		findViewById(R.id.browser_home_btn).setOnClickListener(this);

		// The grid screen puts the provider address under Constant.STR_URL. Loading starts only
		// after every listener is set, so the first title callback already reaches the TextView.
		webView.loadUrl(getIntent().getStringExtra(Constant.STR_URL));
	}

	@Override
	protected void onResume() {
        if(DEBUG) Log.d(TAG, "onResume() ");
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
        if(DEBUG) Log.d(TAG, "onPause() ");
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.browser_back_btn:
			// At either end of the history both history buttons do nothing, and the screen stays
			// open.
			if (webView.canGoBack()) webView.goBack();
			break;
		case R.id.browser_forward_btn:
			if (webView.canGoForward()) webView.goForward();
			break;
		case R.id.browser_refresh_btn:
			webView.reload();
			break;
		case R.id.browser_home_btn:
			// The main grid lies beneath this screen.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first; only when none is left does the default back handling
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
