/*
 * Shows a grid of ten mail services and opens the chosen one's address in WebViewActivity, passing
 * the address as an Intent extra under Constant.STR_URL. onCreate builds the grid through
 * setupGridView. The grid's MainMenuAdapter draws each cell from two parallel resource arrays, and
 * onItemClick maps the same positions to addresses, so all three orders must match. Stored flags
 * read through Util decide whether a shortcut or a rating dialog is triggered at start. The
 * options menu offers info dialogs, feedback, sharing, rating and exit, and the back key needs two
 * presses within two seconds to quit.
 */
package cn.uo86.mail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.uo86.mail.utils.Util;

import com.mobclick.android.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

public class AndroidMailActivity extends Activity implements AdapterView.OnItemClickListener {
	private static final String TAG="AndroidMailActivity";
	private static final boolean DEBUG = true;
	
	private GridView gridView;
	//退出时间
    private long exitTime = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(DEBUG) Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		
		setupGridView();
		
		//判断是否第一次打开 程序快捷方式
		if(!Util.readXmlBooleanByKey("isFirst",this)){
			Util.createShortCut(this);
		}
		
		//判断是否标记应用
		if(!Util.readXmlBooleanByKey("isAppMark",this)){
			Util.markDialog(this);
		}
	}



	

	private void setupGridView(){
		gridView = findViewById(R.id.gv_mail);
		gridView.setAdapter(new MainMenuAdapter(this));
		gridView.setOnItemClickListener(this);
		
	}



	@Override
	protected void onResume() {
        if(DEBUG) Log.d(TAG, "onResume() ");
		super.onResume();
		// Kept paired with the MobclickAgent.onPause call in onPause so each resume report has a
		// matching pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
        if(DEBUG) Log.d(TAG, "onPause() ");
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
        if(DEBUG) Log.d(TAG, "onDestroy() ");
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: with exitTime 0, a press at 5000 ms gives 5000 > 2000, so a toast shows and
		// exitTime becomes 5000; a press at 6500 ms gives 1500, so the app quits.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {  
            if ((System.currentTimeMillis()-exitTime) > 2000) {
                Toast.makeText(getBaseContext(), "再按一次返回 即刻退出 安卓邮箱!", 1000).show();
                exitTime = System.currentTimeMillis();
            } else {
                // finish ends this activity, and System.exit then stops the whole process, taking
                // any other activities in it along.
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handling does not close the
            // activity on the first press.
            return true;  
        }  	
		return super.onKeyDown(keyCode, event);
	}
	

	
	
	/**
	 * 	菜单相关
	 */

	public boolean onCreateOptionsMenu(Menu menu) {  
        // Item ids 0 to 5 are the cases matched in onOptionsItemSelected; exit sits in group 1 and
        // the rest in group 0, and the last argument sets display order.
        menu.add(0, 0, 1, "关于软件");  
        menu.add(0, 1, 2, "关于我们");  
        menu.add(0, 2, 3, "建议");  
        menu.add(0, 3, 4, "分享");  
        menu.add(0, 4, 5, "五星支持"); 
        menu.add(1, 5, 6, "退出程序");  
        return super.onCreateOptionsMenu(menu);  		
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {  
        switch (item.getItemId()) {  
        case 0: 
        	AlertDialog.Builder aboutSoftBuilder = new AlertDialog.Builder(this); 
        	aboutSoftBuilder.setMessage("安卓邮箱聚合了各种邮箱，使您登录邮箱更方便，更快捷,从此您已经不用再记网址啦！快来体验下吧！\n我们还很年经，离不开您的支持！\n如果您有好的建议请反馈给我们!"); 
        	aboutSoftBuilder.setTitle("关于软件"); 
        	aboutSoftBuilder.setNegativeButton("关闭", 
        			new DialogInterface.OnClickListener() { 
        		public void onClick(DialogInterface dialog, int which) { 
        			dialog.dismiss(); 
        		} 
        		}); 
        	aboutSoftBuilder.create().show(); 
        	break;

        case 1:  
        	AlertDialog.Builder aboutUsBuilder = new AlertDialog.Builder(this); 
        	aboutUsBuilder.setMessage("示例团队是一个专业的安卓应用开发工作室，我们致力为大家提供更多好应用，谢谢大家的支持！"); 
        	aboutUsBuilder.setTitle("关于我们"); 
        	aboutUsBuilder.setNegativeButton("关闭", 
        			new DialogInterface.OnClickListener() { 
        		public void onClick(DialogInterface dialog, int which) { 
        			dialog.dismiss(); 
        		} 
        		}); 
        	aboutUsBuilder.create().show(); 
        	break;
        	
        case 2: 
        	UMFeedbackService.openUmengFeedbackSDK(this);
        	break;
        case 3:
        	Util.openAppShare(this);
        	break;

        case 4:
        	Util.openAppInMarket(getPackageName(), this);
        	break;
        case 5:
        	// When the stored isExitTip flag is false, exit goes through Util.exitDialog instead
        	// of finishing at once.
        	if(!Util.readXmlBooleanByKey("isExitTip",this)){
        		Util.exitDialog(this);
        	}else{
        		finish();
        	}
        	break;
        default:  
            break;  
        }  
        return super.onOptionsItemSelected(item);  
	}

	
	/** 列表项点击事件
	 * 
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(getBaseContext(),WebViewActivity.class);
		// Positions follow the order of iconArr and strArr in MainMenuAdapter, so reordering one
		// list without the others sends a cell to the wrong address.
		switch (position) {
		case 0:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_QQ_URL);
			break;
		case 1:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_163_URL);
			break;
		case 2:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_126_URL);
			break;
		case 3:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_SINA_URL);
			break;
		case 4:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_SOHU_URL);
			break;
		case 5:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_139_URL);
			break;
		case 6:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_GMAIL_URL);
			break;
		case 7:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_189_URL);
			break;
		case 8:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_YAHOO_URL);
			break;
		case 9:
			intent.putExtra(Constant.STR_URL, Constant.MAIL_21CN_URL);
			break;
		// Only reached for positions outside 0 to 9, which the ten-cell grid does not produce; the
		// Intent would then start without a url extra.
		default:
			break;
		}
			startActivity(intent);
	}

/** 
 * 	邮箱列表适配器
 * 
 */
	private class MainMenuAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private int[] iconArr = { R.drawable.qqlogo, R.drawable.logo163,
				R.drawable.logo126, R.drawable.sinalogo, R.drawable.sohulogo,R.drawable.logo139,
				R.drawable.logogoogle,R.drawable.logo189,R.drawable.logoyahoo,R.drawable.logo21cn };

		private int[] strArr = { R.string.str_mail_qq, R.string.str_mail_163,
				R.string.str_mail_126, R.string.str_mail_sina, R.string.str_mail_sohu,R.string.str_mail_139,
				R.string.str_mail_gmail,R.string.str_mail_189,R.string.str_mail_yahoo,R.string.str_mail_21CN };

		public MainMenuAdapter(Context context) {

			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// iconArr's length sets the cell count, so strArr needs at least as many entries or
			// getView fails with an index error.
			return iconArr.length;
		}

		@Override
		public Object getItem(int position) {
			// Items carry no data object; the position itself serves as both item and id.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled cell already holds its ViewHolder in the tag, which avoids repeating the
			// findViewById lookups while scrolling.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.gv_item, null);
				holder.imgView = convertView
						.findViewById(R.id.gv_item_icon);
				holder.textView = convertView
						.findViewById(R.id.gv_item_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Both views are set on every call, because a recycled cell still shows the icon and
			// title of its previous position.
			holder.imgView.setBackgroundResource(iconArr[position]);
			holder.textView.setText(strArr[position]);
			return convertView;

		}

	}

	
	static class ViewHolder {
		public ImageView imgView;
		public TextView textView;
	}
}
