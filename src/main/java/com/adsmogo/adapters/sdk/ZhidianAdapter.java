/*
 * Bridges the Zhidian ad SDK into the AdsMogo adapter flow: handle() resolves the activity and
 * config center from weak references, starts a timer and, for ad type 2 when other sizes are
 * allowed, creates a centered 320x50 dip AdView and registers itself as its listener. Results come
 * back through onReceiveAd, onFailedToReceiveAd or requestTimeOut, and each of these goes through
 * sendResult. sendResult stops the timer and reports to the core listener at most once before
 * clearing it, so later callbacks for the same request are dropped.
 */
package com.adsmogo.adapters.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.L;
import com.evteria.sundry.AdListener;
import com.evteria.util.EvteRiaUtil;
import com.evteria.view.AdView;
import com.evteria.view.ZhidianManager;

import java.lang.ref.WeakReference;

/**
 * 指点迷津 adapter 类,处理广告请求及接收广告返回数据
 */
public class ZhidianAdapter extends AdsMogoAdapter implements AdListener {

	/**
	 * Set in handle() and read by the SDK callbacks and sendResult, which skip reporting once the
	 * activity is finishing.
	 */
	private Activity activity;
    private AdsMogoConfigInterface adsMogoConfigInterface;
    private AdsMogoConfigCenter configCenter;
    private AdView adView;
    public ZhidianAdapter(AdsMogoConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	public void handle() {
		 // Each reference is resolved in turn, and a missing one returns before startTimer, so no
		 // timer runs and no result is reported.
		 adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		    if (adsMogoConfigInterface == null) {
		        return;
		    }
		    WeakReference<Activity> tempWRActivity = adsMogoConfigInterface
		            .getActivityReference();
		    if (tempWRActivity == null) {
		        return;
		    }
		    activity = tempWRActivity.get();
		    if (activity == null) {
		        return;
		    }
		    configCenter = adsMogoConfigInterface
		            .getAdsMogoConfigCenter();
		    if (configCenter == null) {
		        return;
		    }
		    // The timer starts before any SDK work, and each failure path below reports through
		    // sendResult, which shuts the timer down.
		    startTimer();
		    try {
	             if (configCenter.getAdType() == 2) {
	            	 if (!adsMogoConfigInterface.getIsOtherSizes()) {
	                     // Without other sizes allowed, the request fails at once and no SDK view
	                     // is created.
	                     sendResult(false, adView);
	                     return;
	                 }
	            	 // 初始化指点迷津SDK
	            	 ZhidianManager.init(getRation().key);
	                 adView = new AdView(activity);
	                 // 默认尺寸
	                 RelativeLayout.LayoutParams zhidianParams = new RelativeLayout.LayoutParams(EvteRiaUtil.dip2px(
   		        		  activity.getApplicationContext(), 320),
	                 EvteRiaUtil.dip2px(activity.getApplicationContext(), 50));
	                 zhidianParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	                 adsMogoConfigInterface.addMogoView(adView, zhidianParams);
	                 // The listener is set only after the view is attached, so success or failure
	                 // arrives later through the callbacks below.
	                 adView.setReceiveAdListener(this);
	             } else {
	                 L.e("AdsMOGO SDK", "nonsupport type");
	                 sendResult(false, null);
	             }
	         } catch (Exception e) {
	             // Any exception from SDK init or view creation is reported as a failed request.
	             sendResult(false, adView);
	         }
	}
	
	@Override
	public void onFailedToReceiveAd() {
		L.d("AdsMOGO SDK", "zhidian failure");
		 // Detaching the listener stops this view from delivering more callbacks to the adapter.
		 adView.setReceiveAdListener(null);
		  if (!activity.isFinishing()) {
             sendResult(false, adView);
         }
	}

	@Override
	public void onReceiveAd() {
		L.d_developer("AdsMOGO SDK", "zhidian success");
		 adView.setReceiveAdListener(null);
		   if (!activity.isFinishing()) {
	            sendResult(true, adView);
	        }
	}

	public void finish() {
		 // With the core listener cleared, a later sendResult only stops the timer and reports
		 // nothing.
		 adsMogoCoreListener = null;
		 L.d("AdsMOGO SDK", "zhidian funished");

	}

	public Ration click() {
		return getRation();
	}

	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "zhidian time out");
	    sendResult(false, adView);

	}
	
    /**
     * Stops the timer first in every case, then reports only while the activity is alive and a
     * core listener is still set. Clearing the listener afterwards keeps it to one result per
     * request: a timeout that arrives after success is ignored.
     */
    private void sendResult(boolean isSucceed, ViewGroup adView) {
        shoutdownTimer();
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing()) {
            if (adsMogoCoreListener != null) {
                if (!isSucceed) {
                    adsMogoCoreListener.requestAdFail(adView);
                } else {
                    adsMogoCoreListener.requestAdSuccess(adView, 47);
                }
                adsMogoCoreListener = null;
            }
        }
    }
}
