/*
 * Shows a member list in a screen-sized PopupWindow dropped below an anchor view and reports the
 * picked member's id and name. The constructor prepends an entry built from the type and checked
 * id to the given list and builds the list view; the popup itself is created on the first show.
 * Picking a row stores its id and name, notifies the listener and dismisses. A touch released
 * outside the list also dismisses and resets the hosting activity's status bar color. The context
 * must be a ChannelBaseSendKxActivity, because the touch handling and show both cast it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter2.MemberAdapter;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelBaseSendKxActivity;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import java.util.List;

public class PersonSelectPopup {

    private Context context;
    private PopupWindow popup = null;
    private View contentView;
    private int popupWidth;
    private int popupHeight;
    private List<PdcyxxRes> items;
    private ListView listView;
    private MemberAdapter adapter;
    private OnSelectListener listener;
    private String name;
    /**
     * Checked member id passed to the adapter by show and addItems. It starts as checkedId and
     * follows each selection.
     */
    private String id;


    public interface OnSelectListener {
        void onSelect(String id,String name);
    }

    public PersonSelectPopup(Context context, List<PdcyxxRes> items, String type, String checkedId) {
        this.context = context;
        this.items = items;
        popupWidth = ScreenUtils.getScreenWidth(context);
        popupHeight = ScreenUtils.getScreenHeight(context);
        id = checkedId;
        PdcyxxRes pdcyxxRes =new  PdcyxxRes();
        pdcyxxRes.setVcCync(type);
        pdcyxxRes.setOcYhbm(id);
        // items refers to the caller's own list, so the caller's list gains this entry too. The
        // entry uses type as its name and checkedId as its id, and it occupies index 0 for every
        // later lookup.
        this.items.add(0, pdcyxxRes);
        setupList();

    }

    private void setupList() {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dropdown_view, null);
        listView = contentView.findViewById(R.id.person_list);
        adapter = new MemberAdapter(items, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index maps straight into items, including the prepended entry, so
                // tapping the first row reports checkedId and type.
                id = items.get(i).getOcYhbm();
                name = items.get(i).getVcCync();
                if (listener != null) {
                    listener.onSelect(id,name);
                }
                // popup is already set here, because rows can only be tapped after show has built
                // it.
                popup.dismiss();
            }
        });
    }

    private void setupPopup() {
        // The popup is sized to the whole screen, so the translucent background covers everything
        // and touches outside the list still reach contentView.
        popup = new PopupWindow(this.contentView, popupWidth, popupHeight);
        popup.setOutsideTouchable(true);
        popup.update();
        popup.setTouchable(true);
        popup.setFocusable(true);
        //设置popup打开时的背景（半透明）
        popup.setBackgroundDrawable(new ColorDrawable(0x88000000));
        //启动contentView获取焦点
        contentView.setFocusableInTouchMode(true);
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The list bounds and the touch point are both relative to contentView. For
                // example, with a list from top 0 to bottom 800, a release at y 900 dismisses the
                // popup.
                int Height = listView.getBottom();
                int Left = listView.getLeft();
                int Top = listView.getTop();
                int Right = listView.getRight();
                int y = (int) event.getY();
                int x =(int) event.getX();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > Height  || x < Left || y < Top || x > Right) {
                        popup.dismiss();
                        ((ChannelBaseSendKxActivity) context).setStatusBarColor(context.getResources().getColor(R.color.white_hong));
                    }
                }
                // Returning true consumes every touch on the content view, including touches that
                // do not dismiss.
                return true;
            }
        };
        contentView.setOnTouchListener(onTouchListener);
    }


    public void addItems(List<PdcyxxRes> newItems) {
        items.addAll(newItems);
        // Refreshes the adapter with the whole list and the current checked id.
        adapter.updateMembers(items, id);
    }

    // 显示popup，相对于给定的anchorView
    public void show(View anchorView) {
        // The popup is built once, on the first show, and reused afterwards.
        if (popup == null) {
            setupPopup();
        }
        // The activity's background change runs 100 ms after it is posted, while the popup is
        // already showing.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ChannelBaseSendKxActivity) context).setBackgroundDrawable2(new ColorDrawable(0x88000000));
            }
        }, 100);
        popup.showAsDropDown(anchorView, 0, 0);
        // Refreshing after showing keeps the list in step with the current items and checked id.
        adapter.updateMembers(items, id);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
