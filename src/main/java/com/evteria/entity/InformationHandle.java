/*
 * Gathers per-app device and configuration data behind one lazily created singleton. The
 * constructor builds the location, phone and telephony helpers from the given Context and reads
 * the channel, while the pid is read only when it is first asked for. Both values come from
 * meta-data found through the host Activity's component name, and getChannel substitutes a fixed
 * default string when none is found.
 */
package com.evteria.entity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class InformationHandle {

	private static InformationHandle instance;
	private String sdkVersion = "2.1.2";
	private LocateInfor locateInfor;
	private PhoneInfo phoneInfor;
	private TelephonyInfor telephonyInfor;
	private Context context;
	/**
	 * Static, so setPid changes the value for every caller, and a non-empty value set before
	 * getPid skips the meta-data lookup.
	 */
	private static String pid = "";
	ActivityInfo  activityInfo =null;
	private String channel="";
	private InformationHandle (Context context) {
		this.context = context;
		locateInfor = new LocateInfor(context);
		phoneInfor = new PhoneInfo(context);
		telephonyInfor = new TelephonyInfor(context);
		channel = loadChannel(context);
	}
	
	/**
	 * Not synchronized, and only the Context from the first call is kept; Context arguments on
	 * later calls are ignored.
	 */
	public static InformationHandle getInstance(Context context) {
		if(instance == null)
			instance = new InformationHandle(context) ;
		return instance;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public LocateInfor getLocateInfor() {
		return locateInfor;
	}

	public PhoneInfo getPhoneInfor() {
		return phoneInfor;
	}

	public TelephonyInfor getTelephonyInfor() {
		return telephonyInfor;
	}
	
	public String getPid() {
		// A failed load returns null, so an empty or null pid triggers a fresh meta-data read on
		// every call.
		if(pid==null||pid.equals(""))pid = loadPid(context);
		return pid;
	}

	public static void setPid(String pid) {
		InformationHandle.pid = pid;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
	if(channel==null||channel.equals("")){channel=loadChannel(context);	}
	if(channel==null||channel.equals("")){
		channel ="zhidian";
	}
		return channel;
	}

	private String loadPid(Context context) {
		String pid=null;
		 try {
	            // The cast needs an Activity Context; any other Context or absent meta-data
	            // throws, is caught, and the method returns null.
	            activityInfo = context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), PackageManager.GET_META_DATA);
	            if (null != activityInfo) {	
            pid = (String) activityInfo.applicationInfo.metaData.get("com.view.AdView.pid");				    
	            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pid;
	}
	
	private String loadChannel(Context context) {
		String channel=null;
		 try {
	            activityInfo = context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), PackageManager.GET_META_DATA);
	            if (null != activityInfo) {	
	            	channel = (String) activityInfo.applicationInfo.metaData.get("com.view.AdView.channel");				    
	            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
		
	}
}
