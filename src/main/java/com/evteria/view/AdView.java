/*
 * A RelativeLayout that shows one ad at a time and opens ad pages and ad walls in a web dialog.
 * Construction does several things in order: it measures the window, hides the view, creates the
 * shared AdRequester once, installs a new AdViewHandler and starts the shared AdRequestThread. It
 * also registers a package added/removed receiver once per process. initLayout then swaps in a
 * fresh AdLayout for the static responseBean, setEvent binds its click behaviour, and showLayout
 * adds it with an enter animation. The requester, response, handler, dialog, URL and window sizes
 * are static, so every instance shares them, and so do the static wall and inquiry helpers.
 */
package com.evteria.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evteria.animation.AdAnimation;
import com.evteria.animation.AnimationFactory;
import com.evteria.animation.FadeAnimation;
import com.evteria.animation.SlideAnimation;
import com.evteria.animation.ZoomAnimation;
import com.evteria.entity.AdClickRecorder;
import com.evteria.entity.InformationHandle;
import com.evteria.sundry.AdListener;
import com.evteria.sundry.AdRequestThread;
import com.evteria.sundry.AdRequester;
import com.evteria.sundry.DownloadThread;
import com.evteria.sundry.MyBroadCast;
import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class AdView extends RelativeLayout {

	/**
	 * Created lazily by whichever runs first: the constructor, inquiryInquiry, costInquiry or a
	 * wall starter. Only initAdService also calls initialize() on it.
	 */
	static AdRequester adService;
	public AdListener adListener = null;
	AnimationFactory animationFactory;
	AdLayoutProvider layoutFactory;
	AdLayout adLayout;
	/**
	 * Read by initLayout, setEvent and setVisable; it must be set before any of them runs.
	 */
	static ResponseBean responseBean;

	/**
	 * Each new AdView replaces this in initAdService, so later dialogs get the handler of the most
	 * recently built view.
	 */
	static Handler handler;

	AdAnimation animations;
	RelativeLayout.LayoutParams layoutParams;

	UpdateRespones updateResponse;
	private TimerTask refreshTask = null;
	private AdRequestThread requestThread;
	private int animationType;
	private int width;
	private int height;
	private static int screenWidth;
	private static int screenHeight;
	Context context;
	Map<String, String> params = null;
	private static WebViewDialogBuilder webViewDialog;
	/**
	 * Set by startWapView and startrecommendWall; startYourselfWall leaves it unchanged.
	 */
	private static int lastWallType = 0;
	public static int windowHeight;
	public static int windowWidth;
	/**
	 * The URL the web dialog opens. setVisable fills it for modes below 2; wall starters set it
	 * before calling setVisable.
	 */
	private static String currentUrl;
	public AdLayout oldAdLayout;
	AlertDialog updateDialog;
	DownloadThread downloadTask;
	private int backgroundColor = 0;
	private int backgroundResId = 0;

	public static int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int screenHeight) {
		AdView.screenHeight = screenHeight;
	}

	public static int getWindowWidth() {
		return windowWidth;
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.initWindow((Activity) this.context);
		initAdService(context);
		// broadCast is static, so only the first view registers the receiver; unRegisterBroadCast
		// clears it so a later view registers again.
		if (broadCast == null) {
			broadCast = new MyBroadCast(this.context, this, handler);
			registerBroadCast(broadCast);
		}
		// requestThread is assigned in initAdService, so that call has to come first.
		requestThread.setAdEnabled(true);
	}

	public AdView(Context context) {
		super(context);
		this.context = context;
		this.initWindow((Activity) this.context);
		initAdService(context);
		if (broadCast == null) {
			broadCast = new MyBroadCast(this.context, this, handler);
			registerBroadCast(broadCast);
		}
		requestThread.setAdEnabled(true);
	}

	public static MyBroadCast broadCast = null;

	private void registerBroadCast(MyBroadCast bCast) {
		// The filter matches this app's package name as an action, plus package added/removed
		// events with the "package" data scheme.
		IntentFilter filter = new IntentFilter(context.getPackageName());
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addDataScheme("package");
		if (broadCast != null) {
			// Passing handler as the scheduler makes onReceive run on that handler's thread.
			context.registerReceiver(bCast, filter, null, handler);
			Log.d("Test", "registerBroadCast,Package="
					+ context.getPackageName());
		}
	}

	/**
	 * Initializes the ad requester and the request thread.
	 * 
	 * @param context
	 */
	private void initAdService(Context context) {
		this.context = context;
		// The view stays hidden until showLayout makes it visible.
		this.setVisibility(View.GONE);
		this.params = new HashMap();
		// Both sizes come from phone info strings; a non-numeric value throws
		// NumberFormatException here.
		screenWidth = Integer.parseInt(InformationHandle.getInstance(context)
				.getPhoneInfor().getWidth());
		screenHeight = Integer.parseInt(InformationHandle.getInstance(context)
				.getPhoneInfor().getHeight());
		if (adService == null) {
			adService = new AdRequester(context);
			adService.initialize();
		}
		handler = new AdViewHandler(this);

		requestThread = AdRequestThread.getInstance(adService, handler);
		// The shared thread is started only if it is not already running, so a second AdView does
		// not start it twice.
		if (!requestThread.isAlive()) {
			requestThread.start();
		}
		// Type 0 makes chooseAnimation pick randomly on each size change.
		setAnimationType(0);
	}

	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		// Caps the width at 300 px: a width of 480 is stored as 300, and 250 stays 250. Height is
		// kept as given.
		if (width > 300) {
			this.width = 300;
		} else {
			this.width = width;
		}
		this.height = height;

		// Animations are rebuilt on every size change so that ZoomAnimation gets the current
		// height.
		chooseAnimation();
	}

	public void setReceiveAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * The order matters: play the out animation on the current layout, keep it as oldAdLayout,
	 * build a new layout for responseBean, bind clicks, show it, then notify the listener.
	 * layoutFactory must be set beforehand.
	 */
	public void initLayout() {
		layoutParams = new RelativeLayout.LayoutParams(width, height);
		if (adLayout != null && animations != null) {
			adLayout.startAnimation(this.animations.outAnimation);
		}

		oldAdLayout = adLayout;
		adLayout = layoutFactory.getLayout(context);
		adLayout.setResponseBean(responseBean);
		setEvent();
		showLayout();
		if (adListener != null) {
			adListener.onReceiveAd();
		}
	}

	/**
	 * Every animationType takes the same branch. The previous children are removed before the new
	 * layout is added with FILL_PARENT size.
	 */
	public void showLayout() {
		switch (this.animationType) {
		case 1:
		default:
			removeAllViews();
			if (animations != null) {
				adLayout.startAnimation(this.animations.inAnimation);
			}

			layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			setVisibility(View.VISIBLE);
			// Zero means "not set". If both values are set, the colour is applied last and
			// replaces the resource background.
			if (backgroundResId != 0) {
				adLayout.setBackgroundResource(backgroundResId);
			}
			if (backgroundColor != 0) {
				adLayout.setBackgroundColor(backgroundColor);
			}
			addView(adLayout, layoutParams);
			layoutParams = null;
			break;
		}
	}

	/**
	 * Set event properties
	 */
	public void setEvent() {
		// Click events 1 and 2 record an ad click and open the web site. Event 3 records an app
		// click and an ad click and starts a download. Event 4 dials and event 5 sends SMS. Other
		// values leave the listener unchanged. Recording happens here, when the ad is bound, not
		// when it is tapped.
		switch (responseBean.getClickEvent()) {
		case 1:
			if (!responseBean.getAdid().equals("")) {
				AdClickRecorder.recordClick(responseBean.getAdid());
			} else {
				AdClickRecorder.recordClick("");
			}
			setOnClickListener(oclWebSite);
			break;
		case 2:
			if (!responseBean.getAdid().equals("")) {
				AdClickRecorder.recordClick(responseBean.getAdid());
			} else {
				AdClickRecorder.recordClick("");
			}
			setOnClickListener(oclWebSite);
			break;
		case 3:
			if (!responseBean.getAppAdId().equals("")) {
				AdClickRecorder
						.recordAppClick(responseBean.getAppAdId());
			} else {
				AdClickRecorder.recordAppClick("");
			}
			if (!responseBean.getAdid().equals("")) {
				AdClickRecorder.recordClick(responseBean.getAdid());
			} else {
				AdClickRecorder.recordClick("");
			}
			setOnClickListener(oclDownload);
			break;
		case 4:
			setOnClickListener(oclPhoneCall);
			break;
		case 5:
			setOnClickListener(oclSendMessage);
			break;
		default:
			break;
		}
	}

	/**
	 * Every focus change pauses the request thread. Ads are then enabled only if the view's window
	 * currently has focus, which is queried directly rather than taken from the argument.
	 */
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		requestThread.setPaused(true);
		Log.i("AdSdk", "hasWindowFocus===" + hasWindowFocus);
		if (this.hasWindowFocus()) {
			requestThread.setAdEnabled(true);
		} else {
			requestThread.setAdEnabled(false);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		Log.i("View", "==visibility==" + visibility);
		super.onWindowVisibilityChanged(visibility);
	}

	/**
	 * Refreshes the current ad layout.
	 */
	final void requestAd() {
		// Only releases the layout factory, and does nothing when none is set.
		if (layoutFactory != null) {
			layoutFactory.release();
		}
	}

	/**
	 * Set the animation effect
	 */
	final void chooseAnimation() {
		int type = 0;
		// type 0 picks one of the animations at random
		if (animationType == 0) {
			// Math.random() is in [0,1), so this gives 1, 2 or 3 with equal chance. For example,
			// 0.7 gives 1+2.1=3.1, cast to 3, which is Slide.
			type = (int) (1 + Math.random() * (3));
		} else {
			type = animationType;
		}
		switch (type) {
		case 1:
			animationFactory = new FadeAnimation();
			break;
		case 2:
			// The zoom uses the static screen width but this view's height.
			animationFactory = new ZoomAnimation(screenWidth, height);
			break;
		case 3:
			animationFactory = new SlideAnimation();
			break;
		default:
			animationFactory = new SlideAnimation();
			break;
		}
		// Holds the in/out pair that initLayout and showLayout play.
		animations = animationFactory.createAnimation();
	}

	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}

	/**
	 * One listener of each kind per view; setEvent picks which one is attached.
	 */
	public OnClickListener oclWebSite = new WebSiteClickListener(this);
	public OnClickListener oclPhoneCall = new DialClickListener(this);
	public OnClickListener oclDownload = new DownloadClickListener(this);
	public OnClickListener oclSendMessage = new SmsClickListener(this);

	/**
	 * @param mode
	 *            : 0: link, 2: mutualWall, 3: myWall; values below 2 open
	 *            the ad's web site
	 * @param context
	 */
	public static void setVisable(int mode, Context context) {
		// Modes 0 and 1 take the URL from the current ad's web site; modes 2 and 3 use the
		// currentUrl their caller prepared.
		if (mode < 2) {
			currentUrl = responseBean.getWebsite();
		}
		initWindow((Activity) context);
		// An existing dialog is reused only while it is still showing; otherwise a new one is
		// built with the current window size.
		if (webViewDialog == null) {
			webViewDialog = new WebViewDialogBuilder(context, handler,
					currentUrl, windowWidth, windowHeight, mode);
		} else {
			if (!webViewDialog.isShowing()) {
				webViewDialog = new WebViewDialogBuilder(context, handler,
						currentUrl, windowWidth, windowHeight, mode);
			}
		}

		webViewDialog.show();
	}

	/**
	 * change screen
	 */
	public static void screenChange() {
		// Does nothing until a dialog has been created.
		if (webViewDialog != null) {
			webViewDialog.reload(windowWidth, windowHeight);
		}

	}

	public static void getPushAD() {
	}

	public void setKeyWord(String keyWord) {
		adService.setKeyWord(keyWord);
	}

	public void sendSMSBySystem(String number, String content) {
		Uri smsToUri = Uri.parse("smsto:" + number);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", content);
		context.startActivity(intent);
	}

	public void sendDownLoadInfo(String RequestID) {

	}

	public static int inquiryInquiry(Context context) {
		if (adService == null) {
			adService = new AdRequester(context);
		}
		return adService.getInquiry();
	}

	/**
	 * The requester's consume result counts as success only when it equals "success" exactly;
	 * anything else returns false.
	 */
	public static Boolean costInquiry(int coin, Context context) {
		if (adService == null) {
			adService = new AdRequester(context);
		}
		String consume = adService.consume(coin);
		Boolean success = false;
		if (consume.equals("success")) {
			success = true;
		}
		return success;
	}

	public void startWapView() {
		int mode = 0;
		AdView.setVisable(mode, context);
		lastWallType = mode;
	}

	public static void startrecommendWall(Context c) {
		if (adService == null) {
			adService = new AdRequester(c);
		}
		// Measures the window only if no size has been recorded yet, since windowHeight starts at
		// 0.
		if (windowHeight == 0) {
			initWindow((Activity) c);
		}
		String methodUrl = "wall/mutualList.shtml";
		// The wall URL is the fixed server base, then the page path, then the requester's URL
		// parameters.
		methodUrl = "http://ads.example/SmartphoneServer/" + methodUrl
				+ adService.getUrlParams();
		currentUrl = methodUrl;
		int mode = 2;
		AdView.setVisable(mode, c);
		lastWallType = mode;
	}

	/**
	 * Unlike startrecommendWall, this does not measure the window first; setVisable measures it
	 * anyway.
	 */
	public static void startYourselfWall(Context c) {
		if (adService == null) {
			adService = new AdRequester(c);
		}
		String methodUrl = "wall/myList.shtml";
		methodUrl = "http://ads.example/SmartphoneServer/" + methodUrl
				+ adService.getUrlParams();
		currentUrl = methodUrl;
		int mode = 3;
		AdView.setVisable(mode, c);
	}

	/**
	 * init windows
	 * 
	 * @param activity
	 */
	public static void initWindow(Activity activity) {
		// Records the display size, then lets an open web dialog resize and reload to match.
		windowHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		windowWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		AdView.screenChange();
	}

	void installApk(File file) {
		Intent intent = new Intent();

		// NEW_TASK lets the installer start from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setAction(Intent.ACTION_VIEW);
		String type = "";
		// Only file names ending in "apk" launch the package installer; other files are ignored.
		if (file.getName().endsWith("apk")) {
			type = "application/vnd.android.package-archive";
			intent.setDataAndType(Uri.fromFile(file), type);

			context.startActivity(intent);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		Log.d("View", "onAttachedToWindow===true");
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		Log.d("View", "onAttachedToWindow===false");
		super.onDetachedFromWindow();
	}

	/**
	 * Builds the update dialog but does not show it. updateResponse must already be set, and the
	 * dialog cannot be cancelled, so one of its two buttons has to close it.
	 */
	final void createConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(updateResponse.getTitle());
		builder.setMessage(updateResponse.getDes())
				.setCancelable(false)
				.setPositiveButton("是", new DownloadConfirmListener(this))
				.setNegativeButton("否", new CancelClickListener(this));
		updateDialog = builder.create();
	}

	public String getSDKVersion() {
		return InformationHandle.getInstance(context).getSdkVersion();
	}

	public void unRegisterBroadCast(Activity act) {
		if (broadCast != null) {
			// This must be the same context the receiver was registered with. Clearing the static
			// field lets the next AdView register again.
			act.unregisterReceiver(broadCast);
			broadCast = null;
		}
	}

	/**
	 * Zero means "no override", so a fully transparent colour (0) cannot be chosen here.
	 */
	public void setBackGroundColorByAd(int color) {
		this.backgroundColor = color;
	}

	public void setBackGroudResourceByAd(int resId) {
		this.backgroundResId = resId;
	}

	/**
	 * adService must already exist, for example after an AdView has been built.
	 */
	public static int getInqueryValue() {
		return adService.getInquiry();
	}
}
