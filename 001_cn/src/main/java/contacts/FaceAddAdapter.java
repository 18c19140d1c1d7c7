/*
 * Shows people in a list whose final entry is a placeholder, marked by the user code "-1" and
 * drawn as a pulsing add icon. appendData adds the loaded people followed by one placeholder.
 * insertItem puts each new person just before the last entry, so the placeholder stays at the end.
 */
package contacts;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.zljx.model.FaceAddPeopleBean;

import java.util.List;

import image.ImageLoader;

public class FaceAddAdapter extends BaseListAdapter<FaceAddPeopleBean> {
    /**
     * User code that marks the placeholder entry; bindData compares against it to choose the add
     * icon.
     */
    private String pladeHoder = "-1";

    public FaceAddAdapter(Context context, List<FaceAddPeopleBean> data) {
        super(context, data);
    }

    private void addPlaceholder() {
        FaceAddPeopleBean addBean = new FaceAddPeopleBean();
        addBean.setOcYhbm(pladeHoder);
        mData.add(addBean);
    }

    /**
     * Does nothing when the list is null or empty. With items A, B and the placeholder, inserting
     * C yields A, B, C, placeholder.
     */
    public void insertItem(FaceAddPeopleBean bean) {
        if (mData != null && mData.size() > 0) {
            mData.add(mData.size() - 1, bean);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutId(int index) {
        return R.layout.fargment_light_item;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, FaceAddPeopleBean bean) {
        ImageView headIcon = holder.getImageView(R.id.light_head_icon);
        TextView nameText = holder.getTextView(R.id.light_name);

        // The placeholder shows a looping fade between 0.1 and 1 alpha over one second each way
        // and clears the name and skips the avatar binding.
        if (bean.getOcYhbm().equals(pladeHoder)) {
            nameText.setText("");
            headIcon.setImageResource(R.drawable.light_add_people);
            AlphaAnimation anim = new AlphaAnimation(0.1F, 1F);
            anim.setDuration(1000);// 设置动画显示时间
            anim.setRepeatCount(-1);
            anim.setRepeatMode(Animation.REVERSE);
            headIcon.startAnimation(anim);
            return;
        }
        // A recycled view may still be running the placeholder fade, so the animation is cleared
        // before a real avatar is loaded.
        headIcon.clearAnimation();
        ImageLoader.loadAvatar(headIcon, bean.getVcTxwjlj(), mContext);
        nameText.setText(bean.getVcXm());
    }

    /**
     * Each call appends exactly one placeholder after the new data.
     */
    public void appendData(List<FaceAddPeopleBean> data) {
        mData.addAll(data);
        addPlaceholder();
        notifyDataSetChanged();
    }
}
