/*
 * Hosts a lottery screen built from a LotteryView, wires its clickable parts to this activity, and
 * fetches the screen's configuration from the server once on create. Network results return
 * through ConnectionInterFace callbacks keyed by a numeric status, which update shared
 * LotteryUtils state (balance, stored phone) and rebuild or refresh the view. A phone-binding
 * popup collects a phone number and a code; tempPhone and tempValidcode carry its field contents
 * so the popup can be rebuilt after a rotation. Several actions stay disabled until both
 * LotteryUtils.balance and LotteryUtils.costPerBet have been set.
 */
package com.lanvivia.lottery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.lottery.crypto.StringUtil;
import com.lanvivia.lottery.common.HttpRequestTask;
import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.ui.LotteryView;
import com.lanvivia.lottery.ui.ThemeManager;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;
import com.lanvivia.lottery.interfaces.LoadListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryMainActivity extends FragmentActivity  implements View.OnClickListener,ConnectionInterFace,LoadListener{
	
	
	/**
	 * Static, so it is shared by all instances; initMainView assigns it and updateCurrentScore
	 * writes the balance into it.
	 */
	static TextView totalText=null;
	
	private RelativeLayout payLottery=null;
	
	private LinearLayout recordLottery=null;
	private LinearLayout bindPhone=null;
	
				
	LotteryView mainView= null;

	View views=null;
	
	ImageView delIcon =null;
	
	private String tipsStr = "";
	
	String[] horPics = null;
	
	String[] pics = null;
	
	String phoneNum=null;

	EditText phoneEdit=null;
	EditText codeEdit=null;
	
	HttpRequestTask asyncTaskUtil=null;	
	
	
	int count = 60;
	
	String tempPhone=null;
	
	String tempValidcode=null;
	
	PopupWindow popupWindow=null;
	
	Context context=null;
	
	/**
	 * Receives the what=0 and what=1 messages posted from onConnectedSucced for statuses 205 and
	 * 201.
	 */
	Handler handler=new MainActivityHandler(this);
	
	
	 /**
	  * Builds a new popup each time it is called and reassigns popupWindow, phoneEdit, codeEdit
	  * and delIcon, so onClick and the watchers always act on the latest popup.
	  */
	 private void createpopWindows(Context context) {
	       
			mainView.prepare(context);
			views = mainView.createPopupView(context);
			
			int width = 0, height = 0;
		
			int[] size= LotteryUtils.getScreenSize(context);
		
			// Landscape uses the screen height as the width; portrait uses nine tenths of the
			// width with integer division, e.g. 1080 gives 1080/10*9 = 972.
			if (size[0] > size[1]) { // 宽>高 横屏
				
				width = size[1];
				
			} else {
				width = size[0] / 10 * 9;
			}
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
			
			popupWindow = new PopupWindow(views, width, height);

			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			phoneEdit=(EditText) views.findViewById(10006);
			
			codeEdit=(EditText) views.findViewById(10007);
			
			Button getIdentifBtn=(Button) views.findViewById(10004);
			
			Button cancelBtn=(Button) views.findViewById(10005);
			
			Button submitBtn=(Button) views.findViewById(10008);
			
			delIcon = (ImageView) views
			.findViewById(10016);
			delIcon.setOnClickListener(this);

			
			cancelBtn.setOnClickListener(this);

			phoneEdit.setHint("请输入手机号");
			
			
			// A null tempPhone means nothing is being carried over, so the stored user phone fills
			// the field; an empty string from the delete icon takes the else branch and keeps the
			// field empty.
			if(tempPhone==null){
			        
					if(LotteryUtils.getUserPhone(context)!=null&&!LotteryUtils.getUserPhone(context).equals("")){
						
						phoneEdit.setText(LotteryUtils.getUserPhone(context));
						
						delIcon.setVisibility(View.VISIBLE);
					}
        	
            }else{
            	
            	phoneEdit.setText(tempPhone);
				
				delIcon.setVisibility(View.VISIBLE);
        }
			
			if(tempValidcode!=null){
				
				codeEdit.setText(tempValidcode);
			}
			
			getIdentifBtn.setOnClickListener(new SendCodeListener(LotteryMainActivity.this, context));
			submitBtn.setOnClickListener(new SubmitListener(LotteryMainActivity.this, context));
			// Limits the phone field to 11 characters and the code field to 6.
			phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			codeEdit.setTextColor(Color.BLACK);
			phoneEdit.setTextColor(Color.BLACK);
			phoneEdit.setSingleLine(true);
			phoneEdit.addTextChangedListener(new PhoneWatcher(LotteryMainActivity.this));
			codeEdit.addTextChangedListener(new CodeWatcher(LotteryMainActivity.this));
			phoneEdit.setKeyListener(new PhoneKeyListener(LotteryMainActivity.this));			
			
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			// Being focusable lets the popup take keyboard input for its EditText fields.
			popupWindow.setFocusable(true);
			
			popupWindow.setOutsideTouchable(false);

			popupWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
			
			popupWindow.update();
			

	}
	 
	    
		/**
		 * Rebuilds the main view and rebinds its child views by numeric id; it is called again
		 * after the config response and after every configuration change, so listeners and texts
		 * are set afresh each time.
		 */
		final void  initMainView(){
			
		    mainView=mainView.createMainView(context);
		    
		    payLottery=(RelativeLayout) mainView.findViewById(10001);
		    recordLottery=(LinearLayout) mainView.findViewById(10002);
		    
			bindPhone=(LinearLayout) mainView.findViewById(10003);
			
			totalText=(TextView) mainView.findViewById(10010);
			
			TextView costText=(TextView) mainView.findViewById(10011);
			TextView tipsView=(TextView) mainView.findViewById(10012);
			
			// tipsStr starts empty and is only filled by a status 101 response, so the first build
			// on create leaves the tips view untouched.
			if(tipsStr!=null&&!tipsStr.trim().equals("")){
				
				tipsView.setText(tipsStr);
			}
			
			
			try {
					
					// A null balance shows zero; otherwise the stored balance is decrypted with
					// StringUtil.key before display.
					if(LotteryUtils.balance==null){
						
						totalText.setText("彩币：0");
						
					}else{
						
						totalText.setText("彩币："+StringUtil.decrypt(LotteryUtils.balance, StringUtil.key));
					}
				
				
				if(LotteryUtils.costPerBet==null||LotteryUtils.costPerBet.equals("0")){
					
					costText.setText("0 彩币/注");
					
				}else{
					costText.setText(LotteryUtils.costPerBet+"彩币/注");
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		
			// Starts a background RefreshRunnable on each rebuild, alongside the synchronous
			// refresh below.
			new Thread(new RefreshRunnable(this)).start();
			
			mainView.refresh(context,mainView);
			
			payLottery.setOnClickListener(LotteryMainActivity.this);
			recordLottery.setOnClickListener(LotteryMainActivity.this);
			bindPhone.setOnClickListener(LotteryMainActivity.this);
		
		}

		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				
			// The record list opens only when the config has loaded and the cost per bet is not
			// "0".
			case 10002:
				
				if(LotteryUtils.balance!=null&&LotteryUtils.costPerBet!=null&&!LotteryUtils.costPerBet.equals("0")){
					
	    			FragmentLauncher.show(context, new LotteryListPanel(), "RecordView", 0, true);
				}
				
				break;
				
			// Unlike the record list, the betting screen only needs both values to be non-null and
			// also opens when the cost is "0".
			case 10001:

				try {
					
					if(LotteryUtils.balance!=null&&LotteryUtils.costPerBet!=null){
						LotteryFragment mLotteryFragment = new LotteryFragment();
						FragmentLauncher.show(context, mLotteryFragment, "SelectView", 0, true);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				break;
				
			// Clearing the phone sets tempPhone to "" rather than null, so a rebuilt popup keeps
			// the field empty instead of refilling the stored phone.
			case 10016:
				if(phoneEdit!=null){
					phoneEdit.setText("");
				}
				tempPhone="";
				break;
				
			// Cancelling drops both carried values, so the next popup starts from the stored phone
			// again.
			case 10005:
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
				tempPhone=null;
				
				tempValidcode=null;
				break;
				
			case 10003:
				if(LotteryUtils.balance!=null&&LotteryUtils.costPerBet!=null&&!LotteryUtils.costPerBet.equals("0")){
					
					createpopWindows(context);
				}
				break;	
				
			default:
				break;
			}
			
		
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			
			super.onConfigurationChanged(newConfig);
			// A showing popup is recreated so its width matches the new orientation, with the
			// typed values restored from tempPhone and tempValidcode.
			if (popupWindow!=null&&popupWindow.isShowing()) {
				popupWindow.dismiss();
				createpopWindows(context);
			}
			initMainView();
		}


		@Override
		public void onConnectedFailed(String body,String status, String tip) {
			
			LotteryUtils.logInfo("onConnectedFailed "+status+"  "+tip);
			((FragmentActivity)context).runOnUiThread(new ConnectFailedRunnable(this, status,tip));
			
			
		}

		@Override
		public void onConnectedSucced(String body,String status, String tip, List data) {
			
			LotteryUtils.logInfo("onConnectedSucced"+status+"  "+tip);
			
			// Dispatches on the server status code; statuses other than 101, 201 and 205 only show
			// the tip on the UI thread.
			switch (Integer.valueOf(status)) {
				
			case 101:
				
				JSONObject robject;
				try {
					robject = new JSONObject(body);
					
					
					tipsStr=robject.optString("tips");
					
					String horImageNameList=robject.optString("horImageNameList");
					
					// Splitting an empty list string gives a one-element array holding "".
					horPics=horImageNameList.split(",");
					
					String imageNameList=robject.optString("imageNameList");
					
					pics=imageNameList.split(",");
					
					mainView.loadConfig(context, body);

					
					String boundPhone=robject.optString("boundPhone", null);
					
					// A non-blank bound phone is decrypted and saved locally; otherwise the stored
					// phone is cleared, keeping the device in step with the server.
					if(boundPhone!=null&&!boundPhone.trim().equals("")){
						
						LotteryUtils.savePhone(context, StringUtil.decrypt(robject.getString("boundPhone"), StringUtil.key));
					}else{
						
						LotteryUtils.clearPhone(context);
					}
					
					
					// Rebuilds the view now that tipsStr and the loaded config are available.
					initMainView();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				
				break;
			case 201:
				
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
				Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
			    break;

			    
			// The tip is shown only when a phone was already stored before phoneNum is saved over
			// it.
			case 205:
				if(LotteryUtils.getUserPhone(context)!=null&&!LotteryUtils.getUserPhone(context).equals("")){
					Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
				}
				
				LotteryUtils.savePhone(context, phoneNum);
				
				
				try {
					JSONObject score=new JSONObject(body);
					// The balance is replaced only when the response carries "qty"; the raw string
					// is stored, which updateCurrentScore later decrypts.
					if (score.has("qty")) {
						LotteryUtils.balance=score.optString("qty", null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// A successful bind drops the carried popup values.
				tempPhone=null;
				tempValidcode=null;
				
				Message message1 = new Message();
				message1.what = 0;
				handler.sendMessage(message1);
				

				break;
				
			default:
				
				((FragmentActivity)context).runOnUiThread(new ShowMessageRunnable(this, tip));
				
				break;
			}
			
			
			
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must run before setContentView, or Android rejects the window feature request.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			context = this;
			
			FrameLayout bg = new FrameLayout(LotteryMainActivity.this);
			bg.setId(112345);

			setContentView(bg);
			
			mainView=new LotteryView(context);
			
			bg.addView(mainView);
			
			Intent intent = getIntent();
			
			LotteryUtils.appId=intent.getStringExtra("appId");
			
			// The theme comes from the launching intent, defaulting to 3, and is written to the
			// "dev" preferences before ThemeManager reads it back.
			int theme=intent.getIntExtra("color", 3);
			
			Log.i("url", LotteryUtils.userId);
			
			SharedPreferences sp=context.getSharedPreferences("dev", 0);
			
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("appId", LotteryUtils.appId);
			editor.putInt("theme",  theme);
			
			editor.commit();
			
			ThemeManager.setTheme(sp.getInt("theme", 3));
			ThemeManager.reset();

			
			// Builds the view with default values first; the config request below triggers a
			// second build when status 101 returns.
			initMainView();

			

			Map<String, String> params=RequestParams.getBaseParams(context);
			
			params.put("userPhone", LotteryUtils.getUserPhone(context));
			
		    // The activity itself is the callback, so the response arrives in onConnectedSucced or
		    // onConnectedFailed.
		    new HttpRequestTask(context, RequestParams.buildParamString(params), RequestParams.buildParamExtra(params),
		    		RequestParams.BASE_URL+"/caipiaoconfig.do", true, true, this).execute();
			
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			
			tempPhone=null;
			
			tempValidcode=null;
		}

		@Override
		public void onFailed() {
			
			
		}

		@Override
		public void onStart() {
			super.onStart();
			
			// Any exception thrown by refresh is swallowed here.
			try {
				// bindPhone is non-null only after initMainView has run.
				if(mainView!=null&&bindPhone!=null){
				    mainView.refresh(context,mainView);
				}
			} catch (Exception e) {
			}
		}
		

		@Override
		public void onSuccessed(Bitmap bitmap,final int orientation) {
			// A bitmap is shown only if the device is still in the orientation it was loaded for,
			// so an image fetched for the other orientation is dropped.
			if(getResources().getConfiguration().orientation==orientation){
			    ((FragmentActivity)context).runOnUiThread(new ShowBitmapRunnable(this, bitmap));
			}
		}
		
		public void updateCurrentScore(){
			
			try {
				
				// Parsing the decrypted balance as an integer normalises it, e.g. "007" becomes 7;
				// a non-numeric value is caught and leaves the text unchanged.
				totalText.setText("彩币："+Integer.valueOf(StringUtil.decrypt(LotteryUtils.balance, StringUtil.key)));

				
				if(mainView!=null){
					mainView.refresh(LotteryMainActivity.this,mainView);
				}
				
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			
			
		}
}
