/*
 * Shows a bottom-anchored dialog whose content is a sliding layout built from the given list. The
 * constructor does all the work: it shows the dialog, starts a slide-in animation and sets the
 * window's size and content. The layout gets this dialog's own handler, and the caller's handler
 * is kept in a field.
 */
package com.evteria.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evteria.animation.AnimationUtil;
import com.evteria.util.EvteRiaUtil;

import java.util.ArrayList;

public class SlideDialogBuilder extends AlertDialog {

	private SlideDialogLayout layout;
	private int screenHeight;

	private ListView listView;
	Handler callbackHandler;

	private Context context;
	private ArrayList adList;
	private Handler handler;

	public SlideDialogBuilder(Context context, ArrayList list,
			Handler callBackHandler) {
		super(context);
		if (!isShowing()) {

			this.context = context;
			callbackHandler = callBackHandler;
			screenHeight = EvteRiaUtil.screenDm(context).heightPixels;
			this.adList = list;
			handler = new SlideDialogHandler(this);
			listView = new ListView(context);

			layout = new SlideDialogLayout(context, adList, handler);
			show();
			layout.startAnimation(AnimationUtil
					.slideIn(EvteRiaUtil.screenDm(context).heightPixels));
			getWindow().setGravity(Gravity.BOTTOM);
			// The height is 80% of the screen height, truncated to an int; a 1920-pixel screen
			// gives 1536.
			getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
					(int) (screenHeight * 0.8));
			getWindow().setContentView(layout);
		}
	}

}
