/*
 * Lets the user follow a Sina Weibo account typed into the edit box and fetch their friend list,
 * reporting each result as a toast. The two click methods register a ShareSDK listener on the
 * Weibo platform and then start the request. Each listener callback does not touch views itself.
 * Instead it posts a Message, whose what code tells the outcome, to handler. Because handler is
 * created as a field while the activity is constructed, it runs on the main thread and is the one
 * place that updates the toast and tv.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.growingio.android.sdk.collection.GrowingIO;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class WeiboRelationAty<Following> extends BaseAty {
	EditText et;
	TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_weiborelation);
		// The SDK is started here and stopped in onDestroy, so both actions only work between these
		// two points.
		ShareSDK.initSDK(this);
		GrowingIO.getInstance().setPageName(this,"微博关注");
		tv=(TextView) findViewById(R.id.textView1);
		et=(EditText) findViewById(R.id.editText1);
	}
	@Override
	protected void onDestroy() {
		  ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	/**
	 * Click handler for following a friend. The listener is attached before followFriend is called
	 * so that every outcome of that call reaches it, and each outcome is mapped to one of the
	 * FOLLOW_ codes. An empty box is passed on unchanged, and the error path prints a hint that
	 * the name may be missing or empty.
	 */
	public void follow_frinends(View view){
		System.out.println("点击关注好友");
		Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
		  plat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					System.out.println("关注好友失败,请查看微博名是否存在或为空！");		
					  Message msg = new Message();
					  msg.what=FOLLOW_MSG_SHOW_ERROR;
					  handler.sendMessage(msg);
				}

				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					System.out.println("关注好友成功");
					Message msg = new Message();
					msg.what=FOLLOW_MSG_SHOW_COMPLETE;
					handler.sendMessage(msg);
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					System.out.println("取消关注好友");
					Message msg = new Message();
					msg.what=FOLLOW_MSG_SHOW_CANCEL;
					handler.sendMessage(msg);
				}

		  });
		plat.followFriend( et.getText().toString());

	}
	/**
	 * Click handler for listing friends. On success the callback collects the friends' names into
	 * one string and sends it in the message's Bundle. Failure and cancel send only a code.
	 */
	public void get_frinends(View view){
		System.out.println("点击获取好友列表");
		Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
		
    // 关闭SSO授权
		  plat.SSOSetting(true);
		  plat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					System.out.println("获取好友列表失败");
					Message msg=new Message();
					msg.what=MSG_SHOW_ERROR;
					handler.sendMessage(msg);
				}

				@Override
				public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
					System.out.println("获取好友列表成功");
					System.out.println("好友列表："+arg2);
					ArrayList<HashMap<String, Object>> s = new ArrayList<HashMap<String, Object>>();
					// The result map is expected to hold the friend list under "users" as a list
					// of maps. The empty list allocated on the line above is replaced here.
					s= (ArrayList<HashMap<String, Object>>) arg2.get("users");
					String information="好友列表： ";
					Iterator<HashMap<String, Object>> iterator = s.iterator();
					// Appends each friend's "name" on its own line. For example, users named A and
					// B give "好友列表： \nA\nB". A missing name shows as "null" because of
					// String.valueOf.
					while(iterator.hasNext()){
						HashMap<String, Object> next = iterator.next();
						String name = String.valueOf(next.get("name"));
						information=information+"\n"+name;
					}
					Message msg=new Message();
					msg.what=MSG_SHOW_COMPLETE;
					Bundle extras = new Bundle();
					extras.putString("information", information);
					msg.setData(extras);
					handler.sendMessage(msg);
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					System.out.println("取消获取好友列表");
					Message msg=new Message();
					msg.what=MSG_SHOW_CANCEL;
					handler.sendMessage(msg);
				}
		  });
		  plat.listFriend(50, 0, null);
	}
	
	  /**
	   * Codes 1 to 3 report friend-list outcomes and codes 4 to 6 report follow outcomes. They
	   * must stay distinct because one handler serves both requests.
	   */
	  static final  int MSG_SHOW_COMPLETE = 1;
	  static final  int MSG_SHOW_ERROR = 2;
	  static final  int MSG_SHOW_CANCEL = 3;
	  static final  int FOLLOW_MSG_SHOW_COMPLETE =4 ;
	  static final  int  FOLLOW_MSG_SHOW_ERROR =5 ;
	  static final  int  FOLLOW_MSG_SHOW_CANCEL =6;
	  Handler handler=new Handler() {
		  public void handleMessage(Message msg) {
			System.out.println("进入消息处理");
			  String basket;
			  
			switch (msg.what) {
			case MSG_SHOW_COMPLETE:
				basket="获取好友成功";
				Toast.makeText(WeiboRelationAty.this, basket, Toast.LENGTH_SHORT).show();
				// Only MSG_SHOW_COMPLETE carries a Bundle, so only this case reads "information".
				basket=msg.getData().getString("information");
				tv.setText(basket);
				break;
			case MSG_SHOW_ERROR:
				basket="获取好友失败";
				Toast.makeText(WeiboRelationAty.this, basket, Toast.LENGTH_SHORT).show();
				break;
			case MSG_SHOW_CANCEL:
				basket="取消获取好友";
				Toast.makeText(WeiboRelationAty.this, basket, Toast.LENGTH_SHORT).show();
				break;
			case FOLLOW_MSG_SHOW_CANCEL:
				basket="取消关注好友";
				Toast.makeText(WeiboRelationAty.this, basket, Toast.LENGTH_SHORT).show();
				break;
			case FOLLOW_MSG_SHOW_COMPLETE:
				// The box is read when the message is handled, not when the click happened. If the
				// text is edited in between, the toast shows the new text.
				basket="关注好友“"+et.getText().toString()+"”成功";
				Toast.makeText(WeiboRelationAty.this, basket, Toast.LENGTH_SHORT).show();
				break;
			case FOLLOW_MSG_SHOW_ERROR:
				basket="关注好友失败";
				Toast.makeText(WeiboRelationAty.this, basket, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			
		}
	  };
	  
}
