/*
 * Watches a band's signal strength and warns when the band seems to move away. Once started, a
 * Timer asks for an RSSI reading every second. RssiReceiver feeds each reading into a five-sample
 * window, computeAverageRssi averages it, estimateDistance turns it into metres, and
 * checkDistanceAlerts and updateDisplay act on that value. The views, timer, samples and alert
 * counters are static, so the static stopAntiLost and clearAntilostView can reset them without an
 * instance, but they point at whichever instance last ran bindViews.
 */
package com.melraro.wristbandapp.antilost;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adview.AdsMogoLayout;
import com.baidu.mobads.AdView;
import com.kuaiyou.adrtb.AdViewRTBView;
import com.kuaiyou.util.AdViewUtils;
import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.SplashActivity;
import com.melraro.wristbandapp.config.AppConfig;
import com.melraro.wristbandapp.config.BandConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;

public class AntilostView extends Fragment{
	/**
	 * Static view references set by bindViews; every method that touches them needs bindViews to
	 * have run first.
	 */
	private static TextView titleView;
	private static TextView distanceView;
	private static TextView statusView;
	private static TextView rssiView;
	static Button toggleButton;
	/**
	 * Stays null until the first alert is shown, and cancelNotification relies on that.
	 */
	private static NotificationManager notificationManager;
	static boolean antiLostStarted=false;
	/**
	 * Null while stopped. startAntiLost replaces it with a fresh Timer because a cancelled
	 * java.util.Timer cannot be scheduled again.
	 */
	private static Timer timer=null;
	/**
	 * Holds Integer RSSI values, at most five, oldest first; RssiReceiver fills it and both start
	 * and stop empty it.
	 */
	static ArrayList rssiSamples = new ArrayList();
	//状态
	private  static int mediumCount=0;
	private  static int farCount=0;
	private LinearLayout adContainer;
	private AdViewRTBView rtbAdView;
	
	/**
	 * 
	 * RSSI广播接收器
	 */
    private final BroadcastReceiver rssiReceiver = new RssiReceiver(this);
    
    /**
     * 判定距离并报警
     * @param distance：距离
     */
	private void checkDistanceAlerts(double distance) {
        // check for too far 将至少连续3次在预设的远处的情况判为真
        if (distance >=10) {
            // Example: readings of 11, 12 and 10.5 m lift farCount to 1, 2 and 3, and the third
            // shows the far warning; a fourth far reading leaves it at 3 and stays quiet.
            if (farCount < 3) {
                farCount++;
                if (farCount == 3)
                    showNotification(getString(R.string.finding_warning), getString(R.string.farutherwarning));
            }
        }
        // check for medium distance 将至少连续3次在预设的中等距离的情况判为真
        else if (distance >= 5) {
            if (mediumCount < 3) {
                mediumCount++;
                if (mediumCount == 3)
                    showNotification(getString(R.string.finding_warning), getString(R.string.farwarning));
            }
            // A medium reading breaks a far run; farCount is cleared here without cancelling a
            // notification already shown.
            farCount = 0;
        }
        // A nearer reading ends the run: its counter is reset and the alert cancelled, below 4 m
        // for both runs and from 4 to 5 m for the far run.
        if (distance < 4) {
            if (mediumCount >= 1 || farCount >= 1) {
                cancelNotification();
                mediumCount = 0;
            }
           farCount = 0;
        }
        else if (distance < 9) {
            if (farCount >= 1) {
                cancelNotification();
                farCount = 0;
            }
        }
    }
	
	/**
	 * *更新显示
	 * @param rssi RSSI平均值
	 * @param distance 估计距离
	 */
	private void updateDisplay(int rssi, double distance) {
		
		String distStr;
		rssiView.setText(rssi+" dBm");
		if(rssi>=10){distStr = String.format("%.0f",distance);}
		else if(distance<0){distStr = String.format("%s",getString(R.string.unknowdistance));}
		else {distStr = String.format("%.1f",distance);}
		distanceView.setText(distStr+" m");
		// A negative distance comes from a zero average RSSI and is shown as disconnected.
		// Otherwise the bands are under 0.5 m, under 4 m, and 4 m or more.
		if(distance<0){
			statusView.setText(getString(R.string.statusdisconnect));
			distanceView.setTextColor(getResources().getColor(R.color.baby_blue));
		}else if (distance<0.5) {
			statusView.setText(getString(R.string.statusvetyclose));
			distanceView.setTextColor(getResources().getColor(R.color.yellow));
		} else if (distance < 4) {
			statusView.setText(getString(R.string.statusclose));
			distanceView.setTextColor(getResources().getColor(R.color.chartreuse1));
		} else {
			statusView.setText(getString(R.string.statustarway));
			distanceView.setTextColor(getResources().getColor(R.color.red));
		}
	
	}
	
	/**
	 * 状态栏通知，显示报警信息。
	 * @param title
	 * @param message
	 */
	private void showNotification(String title,String message) {
		// Every notification uses id 0, so a new warning replaces the previous one and
		// cancelNotification removes whichever is showing.
		notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);  
		Notification notification = new Notification.Builder(getActivity()).setSmallIcon(R.drawable.icon2).setTicker("WristbandApp").setWhen(System.currentTimeMillis())
				.setContentTitle(title).setContentText(message).build(); 
		notification.flags |= Notification.FLAG_AUTO_CANCEL ;  //点击后自动清除此通知
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;  //使用默认的声音,振动
		notificationManager.notify(0, notification);  
	}
	
	/**
	 * 
	 * 依据1米处的参考RSSI值及最近RSSI的平均值,来估测距离
	 * @param measuredPower:1米处的参考RSSI值
	 * @param rssi：设备的最近RSSI的平均值
	 * @return 距离估计值
	 */
	private double estimateDistance(int measuredPower, double rssi) {
		// Power-law fit against the RSSI at 1 m. With measuredPower -63: rssi -63 gives ratio 1.0
		// and 0.89976 + 0.111 ≈ 1.01 m; rssi -50 gives ratio 0.79 and 0.79^10 ≈ 0.10 m; rssi -80
		// gives ratio 1.27 and about 5.8 m.
		double distance = -1;
		// Zero is treated as no reading and returns the -1 sentinel.
		if (rssi == 0) {
			distance = -1.0;
			} else {
					double ratio = rssi * 1.0 / measuredPower;
					if (ratio < 1.0) {
						distance = Math.pow(ratio, 10);
			} else {
				  	distance = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
			}
		}
		return distance;
	}
	
	/**
	 * 清空反丢器界面
	 */
	public static void clearAntilostView(){
		// Takes strings and colours from SplashActivity's application context rather than the
		// fragment, so static callers such as stopAntiLost can use it. The static views must
		// already be bound.
		titleView.setText(SplashActivity.getAppContext().getString(R.string.llosttetle));
		distanceView.setText(SplashActivity.getAppContext().getString(R.string.unknowdistance));
		distanceView.setTextColor(Color.BLACK);
		statusView.setText(SplashActivity.getAppContext().getString(R.string.findingstatus));
		rssiView.setText(SplashActivity.getAppContext().getString(R.string.no_rssi));
		toggleButton.setText(SplashActivity.getAppContext().getString(R.string.startlostbutton));
		toggleButton.setBackgroundColor(SplashActivity.getAppContext().getResources().getColor(R.color.pink));
	}    
    
	/**
	 * 设置广告窗口
	 */
	private void setupAdView() {
		// The container is looked up in the activity, so the fragment's layout must already be
		// attached, which is why this runs from onActivityCreated.
		adContainer = (LinearLayout) getActivity().findViewById(R.id.linearlayout);
		if (AdViewUtils.isConnectInternet(getActivity())) {
			// 0 hides the banner, 1 uses Baidu, 3 uses AdsMogo, and 2 or any other value uses the
			// Kuaiyou RTB view. Without an internet connection the banner is hidden.
			switch (AppConfig.getADConfig()) {
			case 1:
				addBaidAdView();
				break;
			case 2:
				setupRtbAdView();
				break;
			case 3:
				setupMogoAdView();
				break;
			case 0:
				adContainer.setVisibility(View.GONE);
				break;
			default:
				setupRtbAdView();
				break;
			}
		}else{
			adContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 视图绑定
	 */
	private void bindViews() {
        titleView = (TextView) getActivity().findViewById(R.id.target);
        distanceView = (TextView) getActivity().findViewById(R.id.distance1);
        statusView = (TextView) getActivity().findViewById(R.id.statusView);
        rssiView = (TextView) getActivity().findViewById(R.id.rssi);
        toggleButton = (Button) getActivity().findViewById(R.id.antilostButton);
        // Each bind creates a new listener that keeps this fragment as its owner for startAntiLost
        // and resource lookups.
        toggleButton.setOnClickListener(new AntilostClickListener(this));
        
	}
	/**
	 * Registered in onResume and removed in onPause, so readings reach the fragment only while it
	 * is resumed. The two calls must stay paired, since unregisterReceiver throws for a receiver
	 * that is not registered.
	 */
	private void registerRssiReceiver() {
	    final IntentFilter bandFilter = new IntentFilter();
	    bandFilter.addAction("ACTION_GATT_RSSI");
	    getActivity().registerReceiver(rssiReceiver, bandFilter);
	}
	private void unregisterRssiReceiver() {
		getActivity().unregisterReceiver(rssiReceiver);
	}
	
	/**
	 * 反丢器设置状态
	 */
	public static boolean getAntilostStart(){
		return antiLostStarted;
	}
	
	/***
	 * 计算RSSI平均值,估测距离并更新显示
	 */
	final  void computeAverageRssi(){
	     int total=0;
	     double averageRssi;
	    // RssiReceiver calls this right after adding a sample, so the list holds one to five
	    // values.
	    for(int i=0;i<rssiSamples.size();i++)
	     {
	        total+=(Integer)rssiSamples.get(i);
	     }
	    averageRssi=total*1.0f/rssiSamples.size();
	    // The cast truncates toward zero: samples -62, -64 and -64 average -63.33 and give -63.
	    int mRssi=(int)averageRssi;
	    // -63: 1米处的参考RSSI值
	    double dis=estimateDistance(-63, mRssi);
	    checkDistanceAlerts(dis);
	    updateDisplay(mRssi,dis);
	}
	
	/**
	 * 读取配置信息转换成HEX字符串
	 * @return
	 */
	private String buildBeaconIdHex() {
		// Major and minor are each split into a high and a low byte, and each byte goes through
		// BandConfig.byte2HexStr, major high byte first. The result is the beacon id shown after
		// the title.
		byte mByte1 = (byte) ((BandConfig.getBeaconMajor() & 0xff00) >> 8);
		byte mByte2 = (byte) (BandConfig.getBeaconMajor() & 0xff);
		byte mByte3 = (byte) ((BandConfig.getBeaconMinor() & 0xff00) >> 8);
		byte mByte4 = (byte) (BandConfig.getBeaconMinor() & 0xff);
		return BandConfig.byte2HexStr(mByte1) + BandConfig.byte2HexStr(mByte2)
				+ BandConfig.byte2HexStr(mByte3) + BandConfig.byte2HexStr(mByte4);
	}
	
	/**
	 * RSSI的采样间隔定时器
	 * 间隔1s
	 */
	final void startAntiLost(){
		int mInterval=1000;
		antiLostStarted=true;
		// Samples from an earlier run are dropped, so the first averages use only new readings.
		if(rssiSamples.size()!=0){rssiSamples.clear();}
	    titleView.setText(getString(R.string.llosttetle)+" "+buildBeaconIdHex());
		// Any previous timer is cancelled before it is replaced, so only one sampling schedule
		// runs.
		if(timer==null){
			timer=new Timer();
		}else{
			timer.cancel();
			timer=new Timer();
		}
		// The first RSSI request comes after 200 ms and then one every 1000 ms, on the Timer's
		// background thread.
		timer.schedule(new RssiTimerTask(this), 200, mInterval);
		
	}
	private void setupRtbAdView() {
		rtbAdView = new AdViewRTBView(getActivity(), AppConfig.AdView_BANNERID(), 0, false);
		rtbAdView.setShowCloseBtn(false);
		rtbAdView.setOpenAnim(true);
		rtbAdView.setReFreshTime(10);
		rtbAdView.setOnAdViewListener(new KuaiyouAdListener(this));
		if (adContainer != null) {
			adContainer.addView(rtbAdView);
		}
	}
	private void setupMogoAdView() {
		AdsMogoLayout mogoAd = new AdsMogoLayout(getActivity(),AppConfig.Mogo_BANNERID());
		mogoAd.setAdsMogoListener(new MogoAdListener(this));
		if(adContainer != null){
		//增加一个RelativeLayout 里面添加AdsMogoLayout
		RelativeLayout layout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.addView(mogoAd, params);
		adContainer.addView(layout);
		}
	}
	private void cancelNotification() {
		// 尚未发出过通知时没有NotificationManager
		if (notificationManager != null) {
			notificationManager.cancel(0);
		}
	}
	
	/**
	 * 停止反丢器,清除按钮及界面状态
	 */
	public static void stopAntiLost(){
		// The flag drops first, so RssiReceiver ignores readings that arrive after this point.
		antiLostStarted=false;
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(rssiSamples.size()!=0){rssiSamples.clear();}
		// Stopping ends the runs, so a restarted watch alerts again.
		mediumCount=0;
		farCount=0;
		clearAntilostView();
	}
	
	public void addBaidAdView(){
		AdView adView = new AdView(getActivity());
		AdView.setAppSid(getActivity(), AppConfig.Baidu_BANNERID());
		AdView.setAppSec(getActivity(), AppConfig.Baidu_BANNERID());
		adView.setListener(new BaiduAdListener(this));
		adContainer.addView(adView);	
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("AntilostView","onActivityCreated");
		// Ads are set up before the views are bound. Both look views up in the activity, so the
		// layout from onCreateView must be in place.
		setupAdView();
		bindViews();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("AntilostView","onCreateView");
		return inflater.inflate(R.layout.layout_antilost, container, false);
	}
	@Override
	public void onPause() {
		super.onPause();
		Log.v("AntilostView","onPause");
		unregisterRssiReceiver();
		MobclickAgent.onPageEnd("AntilostView"); 
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.v("AntilostView","onResume");
		registerRssiReceiver();
		MobclickAgent.onPageStart("AntilostView"); //统计页面
	}
	@Override
	public void onStart() {
		super.onStart();
		Log.v("AntilostView","onStart");
	}
}
