/*
 * Shows album images sized for two columns and lets the user pick up to maxSelect of them by their
 * getOcByjslbm code. The picked codes live in the set passed to setSelectedCodes, which must be
 * called before any row binds. The adapter adds and removes codes in that same set and calls the
 * optional listener after each change.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.helper.UiUtils;
import image.ImageLoader;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.List;
import java.util.Set;

/**
 * 通用多选适配器（带最大选择数量限制）
 */
public class MultiSelectAdapter extends BaseListAdapter<ByjSkxxRes> {

    private int maxSelect;
    protected Set<String> selectedCodes;
    private OnSelectionChangeListener listener;
    private int itemWidth;

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

    public MultiSelectAdapter(Context context, List<ByjSkxxRes> list, int maxSelect) {
        super(context, list);
        // Half the screen width left after 30 dp of margin. For example, on a 1080 px screen where
        // 30 dp is 90 px, each column is (1080 − 90) / 2 = 495 px.
        itemWidth = (ScreenUtils.getScreenWidth(context)
                - UiUtils.dpToPxApp(15 + 15)) / 2;
        this.maxSelect = maxSelect;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedCodes(Set<String> codes) {
        this.selectedCodes = codes;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_album;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, ByjSkxxRes item) {
        ImageView imageView = holder.getImageView(R.id.iv_album);
        LinearLayout linearLayoutOri = (LinearLayout) holder.getView(R.id.ll_image);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.ckb);
        // getVcYxwjwh holds width and height as "W_H"; both parts must parse as integers and W
        // must be non-zero. For "800_600" and a 495 px column, newHeight = 495 * 600 / 800 = 371
        // after integer division, which keeps the aspect ratio.
        if (!TextUtils.isEmpty(item.getVcYxwjwh()) && item.getVcYxwjwh().contains("_")) {

            int width = Integer.parseInt(item.getVcYxwjwh().split("_")[0]);
            int height = Integer.parseInt(item.getVcYxwjwh().split("_")[1]);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int newHeight = (itemWidth * height / width);

            layoutParams.width = itemWidth;
            layoutParams.height = newHeight;
            imageView.setLayoutParams(layoutParams);
            ImageLoader.loadSizedImage(mContext, item.getVcYxwjlj(), imageView, itemWidth, newHeight);

        } else {
            ImageLoader.loadFullImage(mContext, item.getVcYxwjlj(), imageView);
        }

        // The box state is read from the set on every bind, and the click listener is replaced
        // each time so that it acts on this row's item and box.
        checkBox.setChecked(selectedCodes.contains(item.getOcByjslbm()));
        linearLayoutOri.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                checkBox.toggle();
                selectedCodes.remove(item.getOcByjslbm());
                if (listener != null) listener.onSelectionChanged();
            } else if (selectedCodes.size() < maxSelect) {
                checkBox.toggle();
                selectedCodes.add(item.getOcByjslbm());
                if (listener != null) listener.onSelectionChanged();
            } else {
                ToastUtils.showToast("已达最大选择数量");
            }
        });
    }
}
