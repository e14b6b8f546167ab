/*
 * Static helpers for the main screen: a home-screen shortcut request, a rating prompt, a share
 * chooser, a market page link and an exit prompt. The shortcut, rating and exit actions each set a
 * flag in the private "config" preferences. readXmlBooleanByKey lets callers check these flags, so
 * each action can be skipped once it is done.
 */
package cn.uo86.mail.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.uo86.mail.AndroidMailActivity;
import cn.uo86.mail.R;

public class Util {
	// The preferences file that holds the isFirst, isAppMark and isExitTip flags.
	private static final String XML_NAME = "config";

	public static boolean readXmlBooleanByKey(String key, Context context) {
		// A key that was never written reads as false, so every flag starts off until its action
		// sets it.
		return context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	private static void writeXmlBooleanByKey(String key, boolean value, Context context) {
		// commit() writes synchronously, so a flag set just before finish() is already stored when
		// the next start reads it.
		context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	/**
	 * 	创建桌面快捷方式
	 */
	public static void createShortCut(Activity activity) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
		// This asks the launcher not to add a second icon when one with this name already exists.
		shortcut.putExtra("duplicate", false);
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(activity, AndroidMailActivity.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher));
		activity.sendBroadcast(shortcut);
		// The flag is set as soon as the broadcast is sent, whether or not any launcher acted on
		// it.
		writeXmlBooleanByKey("isFirst", true, activity);
	}

	/**
	 * 	评分提示
	 */
	public static void markDialog(final Context context) {
		AlertDialog.Builder markBuilder = new AlertDialog.Builder(context);
		markBuilder.setTitle("五星支持");
		markBuilder.setMessage("喜欢安卓邮箱吗？给我们一个五星好评吧，您的支持是我们最大的动力！");
		markBuilder.setPositiveButton("去评分",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button marks the app as rated; the negative button leaves the
				// flag false, so the prompt comes back.
				writeXmlBooleanByKey("isAppMark", true, context);
				openAppInMarket(context.getPackageName(), context);
			}
			});
		markBuilder.setNegativeButton("下次再说", null);
		markBuilder.create().show();
	}

	/**
	 * 	分享应用
	 */
	public static void openAppShare(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "我正在用安卓邮箱，QQ、163、126、新浪、Gmail等十大邮箱一键登录，不用再记网址啦！快来试试吧！");
		context.startActivity(Intent.createChooser(intent, "分享到"));
	}

	/**
	 * 	打开电子市场中的应用页面
	 */
	public static void openAppInMarket(String packageName, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "未找到电子市场!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 	退出提示
	 */
	public static void exitDialog(final Activity activity) {
		// The checkbox is read only on confirm, so ticking it and then cancelling saves nothing.
		final CheckBox noTip = new CheckBox(activity);
		noTip.setText("不再提示");
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(activity);
		exitBuilder.setTitle("退出程序");
		exitBuilder.setMessage("确定要退出安卓邮箱吗？");
		exitBuilder.setView(noTip);
		exitBuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (noTip.isChecked()) {
					writeXmlBooleanByKey("isExitTip", true, activity);
				}
				// The flag is written before finish(), so it survives the end of the activity.
				activity.finish();
			}
			});
		exitBuilder.setNegativeButton("取消", null);
		exitBuilder.create().show();
	}
}
