/*
 * Robolectric tests drive the main screen's grid, first-start prompts, back key and options menu,
 * then check the intents, broadcasts, toasts, dialogs and preference flags that result. Each test
 * builds a fresh activity through start(). Calling start() twice shows how the flags written by
 * the first instance change the second. Dialogs are found through
 * ShadowAlertDialog.getLatestAlertDialog(), so a test proves that no dialog appeared by checking
 * that the latest one is still the same object.
 */
package cn.uo86.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.uo86.mail.utils.Util;

@RunWith(RobolectricTestRunner.class)
public class AndroidMailActivityTest {

	/**
	 * setupActivity runs the whole create, start and resume sequence, so the shortcut request and
	 * the rating prompt have already fired when it returns.
	 */
	private AndroidMailActivity start() {
		return Robolectric.setupActivity(AndroidMailActivity.class);
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs the work the button click queued, such as the dialog's
		// listener and its dismissal, before the test asserts anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void mainScreenShowsTenProvidersInOrder() {
		AndroidMailActivity activity = start();
		assertNull(activity.getActionBar());
		GridView grid = (GridView) activity.findViewById(R.id.gv_mail);
		String[] names = { "QQ邮箱", "163邮箱", "126邮箱", "新浪邮箱", "搜狐邮箱", "139邮箱", "Gmail", "189邮箱", "雅虎邮箱", "21CN邮箱" };
		// Both the count and each title are checked, so adding, removing or reordering a provider
		// fails here.
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			TextView title = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.gv_item_title);
			assertEquals(names[i], title.getText().toString());
		}
	}

	@Test
	public void tappingTilesOpensTheirProviders() {
		AndroidMailActivity activity = start();
		GridView grid = (GridView) activity.findViewById(R.id.gv_mail);
		// Positions 0 and 9 are the first and last tiles, which map to the QQ and 21CN addresses.
		grid.performItemClick(null, 0, 0);
		Intent qq = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), qq.getComponent().getClassName());
		assertEquals(Constant.MAIL_QQ_URL, qq.getStringExtra(Constant.STR_URL));
		grid.performItemClick(null, 9, 9);
		assertEquals(Constant.MAIL_21CN_URL, shadowOf(activity).getNextStartedActivity().getStringExtra(Constant.STR_URL));
	}

	@Test
	public void shortcutIsRequestedOnlyOnFirstStart() {
		start();
		start();
		int requests = 0;
		// Only install-shortcut broadcasts are counted, since other broadcasts may also be
		// recorded; two starts must give exactly one.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				requests++;
				assertEquals("安卓邮箱", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
				Intent launch = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
				assertEquals(AndroidMailActivity.class.getName(), launch.getComponent().getClassName());
			}
		}
		assertEquals(1, requests);
	}

	@Test
	public void ratePromptOpensMarketAndStopsOnceAgreed() {
		AndroidMailActivity activity = start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=cn.uo86.mail", shadowOf(activity).getNextStartedActivity().getDataString());
		start();
		// The latest dialog is still the prompt from the first start, so the second start showed
		// no rating prompt once the rated flag was set.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void declinedRatePromptComesBack() {
		start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prompt.isShowing());
		AndroidMailActivity again = start();
		// A new dialog object means the prompt showed again. No activity started, because nothing
		// on it was clicked.
		assertFalse(prompt == ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void firstBackPressOnlyWarns() {
		AndroidMailActivity activity = start();
		// A true return means the first back press is consumed and only shows the toast.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次返回 即刻退出 安卓邮箱!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aboutDialogsFromMenu() {
		AndroidMailActivity activity = start();
		// Menu items are addressed by index, so 0 to 5 must keep this order: about, the team
		// dialog, feedback, share, market, exit.
		shadowOf(activity).clickMenuItem(0);
		AlertDialog aboutSoft = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(aboutSoft).startsWith("安卓邮箱聚合了各种邮箱"));
		assertEquals("关闭", aboutSoft.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		shadowOf(activity).clickMenuItem(1);
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("示例团队"));
	}

	@Test
	public void feedbackMenuOpensDialog() {
		AndroidMailActivity activity = start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(activity).clickMenuItem(2);
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		// The rating prompt from start() stays the latest dialog until the menu click, so a
		// different object proves that feedback opened its own dialog.
		assertFalse(prompt == feedback);
		assertTrue(feedback.isShowing());
	}

	@Test
	public void shareAndMarketFromMenu() {
		AndroidMailActivity activity = start();
		shadowOf(activity).clickMenuItem(3);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("安卓邮箱"));
		shadowOf(activity).clickMenuItem(4);
		assertEquals("market://details?id=cn.uo86.mail", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitAsksUntilToldNotTo() {
		AndroidMailActivity activity = start();
		shadowOf(activity).clickMenuItem(5);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(5);
		exit = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) shadowOf(exit).getView()).setChecked(true);
		click(exit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(Util.readXmlBooleanByKey("isExitTip", activity));

		AndroidMailActivity next = start();
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(next).clickMenuItem(5);
		// With isExitTip set, the exit item finishes at once and shows no dialog, so the latest
		// dialog is unchanged.
		assertSame(latest, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(next.isFinishing());
	}
}
