/*
 * Robolectric test that starts the browser screen with a provider address in its intent and drives
 * it through ShadowWebView. It checks that the address loads with JavaScript on and that a
 * received title reaches the title view. It also checks that the back button and the back key each
 * step the history, that refresh reloads, and that home finishes the screen.
 */
package cn.uo86.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void loadsGivenUrlAndFollowsHistory() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra(Constant.STR_URL, Constant.MAIL_QQ_URL);
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(webView);
		assertEquals(Constant.MAIL_QQ_URL, shadow.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		shadow.getWebChromeClient().onReceivedTitle(webView, "QQ邮箱登录");
		assertEquals("QQ邮箱登录", ((TextView) activity.findViewById(R.id.title)).getText().toString());

		// The shadow reports no history by default; without this both back steps would be skipped
		// and the goBack count would be zero.
		shadow.setCanGoBack(true);
		activity.findViewById(R.id.browser_back_btn).performClick();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(2, shadow.getGoBackInvocations());
		activity.findViewById(R.id.browser_refresh_btn).performClick();
		assertEquals(1, shadow.getReloadInvocations());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.browser_home_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
