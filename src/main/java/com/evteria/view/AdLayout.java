/*
 * RelativeLayout subclass that keeps a ResponseBean handed in from outside and offers an
 * overridable free() hook that does nothing here.
 */
package com.evteria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evteria.sundry.ResponseBean;

/**
 * 自定义广告布局的基类
 */
public class AdLayout extends RelativeLayout {

	/**
	 * Public and stays null until setResponseBean runs; each call replaces the previous bean.
	 */
	public ResponseBean responseBean;
	private Context context;

	public AdLayout(Context context) {
		super(context);
		this.context = context;


	}
	public AdLayout(Context context, AttributeSet attrs){
		super(context,attrs);
		this.context = context;

	}

	public void setResponseBean(ResponseBean responseBean) {

		this.responseBean = responseBean;
	}

	public void free(){

	}

}
