/*
 * Provides static helpers that decide which records a list shows and how each row's icons and
 * actions look. The visibility helpers return a View constant for the caller to apply.
 * isTransferAllowed and its feedback variant share one rule set. stripPrefix removes the sharer-id
 * prefix before the sharer id is compared with the current user's code.
 */
package app.kx.item;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.audio.AudioPlayer;
import app.helper.UiUtils;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.ArrayList;
import java.util.List;

public class ByjRecordUtils {

	/**
	 * Keeps records in input order, dropping types "03" and "04", any record with a non-empty user
	 * code, and any record without a VcYxwjlj value.
	 */
	public static List<ByjSkxxRes> filterDisplayable(List<ByjSkxxRes> records) {
		List<ByjSkxxRes> result = new ArrayList<ByjSkxxRes>();
		for (ByjSkxxRes record : records) {
			if ("03".equals(record.getOcLx())
					|| "04".equals(record.getOcLx())) {
				continue;
			}
			if (!TextUtils.isEmpty(record.getUserCode())) {
				continue;
			}
			if (!TextUtils.isEmpty(record.getVcYxwjlj())) {
				result.add(record);
			}
		}
		return result;
	}

	public static int fileIconRes(String recordType, String fileName) {
		if ("2".equals(recordType)) {
			return R.drawable.ic_record_file_txt;
		} else if ("3".equals(recordType)) {
			return R.drawable.ic_video;
		} else if (!TextUtils.isEmpty(fileName) && fileName.endsWith("mp4")) {
			return R.drawable.ic_video;
		}
		return R.drawable.ic_record_file_txt;
	}

	// 去掉分享人id的前缀，取第一个下划线之后的部分
	public static String stripPrefix(String id) {
		if (TextUtils.isEmpty(id))
			return "";
		// Returns the second underscore-separated piece: "u_1001" gives "1001", and "a_b_c" gives
		// "b", not "b_c".
		if (id.contains("_"))
			return id.split("_")[1];
		return id;
	}

	/**
	 * 如果为"0"或者为空,则控件不可视.<br>
	 * 否则控件可视,并按是否为"1"设置可用状态.
	 */
	public static int applyEnabledVisibility(String val, ImageView imageView) {
		// The caller applies the returned value. Enabled state is set only for visible values, so
		// "2" yields VISIBLE with the image disabled.
		int retId = View.VISIBLE;
		if (TextUtils.isEmpty(val) || "0".equals(val)) {
			retId = View.GONE;
		} else {
			imageView.setEnabled("1".equals(val) ? true : false);
		}
		return retId;
	}

	/**
	 * 计算控件的显示样式。
	 * 
	 * @param record
	 * @param yhpdxx
	 *            当前频道
	 * @param user
	 *            当前用户
	 */
	public static int computeCountdownVisibility(ByjSkxxRes record,
			YhpdxxCurrRes yhpdxx, UserReq user) {
		if ("01".equals(yhpdxx.getOcPdlx())
				&& record.getKaxinType() == 1) {
			return View.GONE;
		} else if (!"02".equals(record.getOcZt())) {
			return View.GONE;
		} else if (!stripPrefix(record.getOcFxryhbm()).equals(user.getOcYhbm())) {
			return View.GONE;
		} else if (!"1".equals(yhpdxx.getOcSckxbz())) {
			return View.GONE;
		} else if (yhpdxx.getnSckxsc() == -1) {
			return View.VISIBLE;// 不限制时间
		} else if (Long.parseLong(UiUtils.parseToMillisString(UiUtils
				.currentDateTime())) - Long.parseLong(record.getDtFsrq()) < yhpdxx
					.getnSckxsc() * 60 * 1000) {
			return View.VISIBLE;// 没有过期
		}
		return View.GONE;
	}

	/**
	 * 判断当前菜单选项可用状态。
	 * 
	 * @param item
	 * @param yhpdxx
	 * @param user
	 */
	public static boolean isActionAllowedForFeedback(ByjFkxxRes item,
			YhpdxxCurrRes yhpdxx, UserReq user) {
		return isTransferAllowed(ByjFkxxRes.createByjSkxxRes(item), yhpdxx,
				user);
	}

	public static boolean isTransferAllowed(ByjSkxxRes item,
			YhpdxxCurrRes yhpdxx, UserReq user) {
		// Types "03" and "04" never allow the action. For kaxin type 1 the user must be the
		// sharer, compared without stripping a prefix. The recipient is always refused. Otherwise
		// the channel's OcKtxzbz must be non-empty and not "0", and at least one of the three
		// change flags must not be "0".
		if ("03".equals(item.getOcLx())
				|| "04".equals(item.getOcLx())) {
			return false;
		} else {
			if (item.getKaxinType() == 1) {
				if (!user.getOcYhbm().equals(item.getOcFxryhbm())) {
					return false;
				}
			}
			if (user.getOcYhbm().equals(item.getOcSxryhbm())) {
				return false;
			}
			else if (!TextUtils.isEmpty(yhpdxx.getOcKtxzbz())
					&& !yhpdxx.getOcKtxzbz().equals("0")
					&& (!yhpdxx.getOcKtxzCsXgbz().equals("0")
							|| !yhpdxx.getOcKtxzFyXgbz().equals("0") || !yhpdxx
								.getOcKxytxzfsXgbz().equals("0"))) {
				return true;
			}
			return false;
		}
	}

	public static void showLoadingIcon(Context context, ImageView imageView,
			String id, AudioPlayer audioPlayer, String recordType) {
		// The tag is both the id compared here and, cast to String, the file name passed to
		// fileIconRes, so it must hold a String. The animation appears only while the player is
		// playing and the tag matches that id.
		if (imageView.getTag() != null && imageView.getTag().equals(id)
				&& audioPlayer != null && audioPlayer.isPlaying()) {
			AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(
					context,
					cn.lanrinix.common.R.drawable.gif_play_animation);
			if (anim != null) {
				anim.start();
			}
			imageView.setImageDrawable(anim);
		} else {
			imageView.setImageDrawable(
					ContextCompat.getDrawable(context, fileIconRes(recordType, (String) imageView.getTag())));
		}
	}
}
