/*
 * Stand-in for the feedback SDK (com.umeng.fb), which no registry serves and which sends to its
 * maker's servers. Here a dialog takes the suggestion and keeps it on the device, in the
 * "umeng_feedback" preferences. Only the member that the app calls.
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class UMFeedbackService {

	public static void openUmengFeedbackSDK(final Context context) {
		final EditText content = new EditText(context);
		content.setHint("请输入您的建议");
		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("建议")
				.setView(content)
				.setPositiveButton("发送", null)
				.setNegativeButton("取消", null)
				.create();
		dialog.show();
		// Set after show() so that an empty suggestion leaves the dialog open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = content.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE).edit()
						.putString(String.valueOf(System.currentTimeMillis()), text).commit();
				Toast.makeText(context, "感谢您的建议!", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
	}
}
