/*
 * Title head for an activity that shows only a back image on the left; clicking that image
 * finishes the activity, and the right click does nothing.
 */
package cn.lanrinix.common.model;

import cn.lanrinix.kx.R;

import android.app.Activity;

/**
 * 标题栏简单的返回
 * 
 */
public class OnlyBackTitleHead implements ITitleHead {

	private Activity activity;

	public OnlyBackTitleHead(Activity activity) {
		this.activity = activity;

	}

	@Override
	public HeadSetting getHeadSetting() {
		// Builds a new HeadSetting on each call, so a caller's changes to it are not kept.
		HeadSetting headSetting = new HeadSetting();
		headSetting.setLeftImageRes(R.drawable.ic_inback_bg);

		return headSetting;
	};

	@Override
	public void doLeftImageClick() {
		activity.finish();

	}

	@Override
	public void doRightImageClick() {

	}

}
