/*
 * Builds a grid of channel member cells plus up to three action cells, marked by the pseudo user
 * codes "00", "01" and "02", each opening a different screen from ChannelMemberActivity.
 * setMembers must run before any click: it stores the member list, counts, handler and full member
 * result, then inserts the action cells according to three LeadBean flags so they fall within the
 * first ten positions getCount exposes. getView draws action cells as fixed icons and real members
 * with avatar and a name colored by owner or virtual-member flag, and its click handler routes by
 * code.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.QxszHelper;
import base.ArrayDataAdapter;
import app.helper.AppStorage;
import image.ImageLoader;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelMemberActivity;
import cn.lanrinix.kx.mychannel.activity.MemberAddXncyActivity;
import cn.lanrinix.kx.mychannel.activity.MemberInfoActivity;
import cn.lanrinix.kx.mychannel.activity.MemberListActivity;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberGridAdapter extends ArrayDataAdapter<PdcyxxRes> {
    /**
     * Read from AppStorage at construction; its type code feeds QxszHelper and its name goes to
     * the member picker.
     */
    private YhpdxxCurrRes channelInfo;
    private UserReq currentUser;
    private PdcylbRes memberList;
    private Handler handler;
    /**
     * currentCount and limitCount are set only by setMembers and are used only by the "02" add
     * action.
     */
    private int currentCount = 0;
    private int limitCount = 0;
    private QxszHelper typeAdapter;
    private LeadBean leadBean;

    public MemberGridAdapter(List<PdcyxxRes> itemList, Context context, LeadBean leadBean) {
        super(itemList, context);
        this.channelInfo = AppStorage.getCurrentProduct(context);
        this.leadBean = leadBean;
        typeAdapter = new QxszHelper(channelInfo.getOcYhlx(), context);
        UserInfoHelper userInfoHelper = new UserInfoHelper(context);
        currentUser = userInfoHelper.getUser();
    }

    @Override
    public int getCount() {
        // Only the first ten entries are ever drawn, which is why setMembers places action cells
        // at index 9 or earlier.
        if (list.size() > 10) {
            return 10;
        }
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberViewHolder viewHolder;
        View curView;
        // The holder is stored as the view's tag on first inflate, so a recycled convertView gets
        // its child views back without another lookup.
        if (convertView == null) {
            viewHolder = new MemberViewHolder();
            curView = View.inflate(context, R.layout.item_team_member2, null);
            viewHolder.nameView = curView.findViewById(R.id.item_team_member_text);
            viewHolder.iconView = curView.findViewById(R.id.item_team_member_icon);
            curView.setTag(viewHolder);
        } else {
            curView = convertView;
            viewHolder = (MemberViewHolder) curView.getTag();
        }

        // Action cells show only an icon; setting an empty name also clears text left over from a
        // recycled member cell.
        if (list.get(position).getOcYhbm().equals("00")) {
            viewHolder.iconView.setImageResource(R.drawable.def_ower);
            viewHolder.nameView.setText("");
        } else if (list.get(position).getOcYhbm().equals("01")) {
            viewHolder.iconView.setImageResource(R.drawable.def_loder);
            viewHolder.nameView.setText("");
        } else if (list.get(position).getOcYhbm().equals("02")) {
            viewHolder.iconView.setImageResource(R.drawable.def_add);
            viewHolder.nameView.setText("");
        } else {

            viewHolder.nameView.setText(TextFormatUtils.ellipsizeToWidth(list.get(position).getVcCync(), 4));
            ImageLoader.loadImage(context, list.get(position).getVcTxwjlj(), viewHolder.iconView);
            // The owner flag is checked first, so a member with both flags at "1" gets the owner
            // color.
            if (list.get(position).getOcQzbz().equals("1"))
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_team_member_owner));//群主
            else if (list.get(position).getOcXnyhbz().equals("1"))
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_team_member_loder));//兴农
            else
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));//普通

        }

        curView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case's request code must match what ChannelMemberActivity handles. context
                // must be that activity or the cast throws.
                switch (list.get(position).getOcYhbm()) {
                    case "00": {
                        // True only for the exact string "1"; null or any other value gives false.
                        boolean allowCreate = "1".equals(leadBean.getOcTjfzcyhbz());
                        // The channel name is wrapped in hyphens, so a channel named "Team" is
                        // passed as "-Team-"; the last argument holds the codes of all active and
                        // pending members.
                        Intent pdcyIntent = ZyxzMultiActivity.newIntent(
                            context,
                            currentCount,
                            allowCreate,
                            "",
                            "-" + channelInfo.getPdmc() + "-",
                            collectMemberCodes()
                        );
                        ((ChannelMemberActivity) context).startActivityForResult(pdcyIntent, 1);
                        break;
                    }
                    case "01": {
                        // The active member list goes to the next screen as JSON in a static field
                        // of CustomApplication rather than in the intent.
                        CustomApplication.baseUrl = JsonUtils.toJson(getActList());
                        Intent intent = new Intent(context, MemberListActivity.class);
                        intent.putExtra("from", 2);
                        ((ChannelMemberActivity) context).startActivityForResult(intent, 2);
                        break;
                    }

                    case "02": {
                        // Opens the add screen only when both currentCount and limitCount are
                        // positive; otherwise message 1 is sent when currentCount is 0, and
                        // message 0 in every other case, such as currentCount 3 with limitCount 0,
                        // or a negative currentCount.
                        if (!(currentCount <= 0 || limitCount <= 0)) {
                            Intent intent = new Intent(context, MemberAddXncyActivity.class);
                            ((ChannelMemberActivity) context).startActivityForResult(intent, 2);
                        } else if (currentCount==0){
                            handler.sendEmptyMessage(1);
                        }else {
                            handler.sendEmptyMessage(0);
                        }
                        break;
                    }

                    default: {
                        // Any code that is not one of the three action codes is a real member.
                        openMemberDetail(list.get(position));
                        break;
                    }
                }
            }
        });

        return curView;
    }

    private ArrayList<String> collectMemberCodes() {
        // Active members come first, then pending ones, with duplicates kept; this reads
        // memberList, which only setMembers assigns.
        ArrayList<String> excludeCodes = new ArrayList<>();
        for (int j = 0; j < memberList.getActList().size(); j++) {
            excludeCodes.add(memberList.getActList().get(j).getOcYhbm());
        }
        for (int j = 0; j < memberList.getDshList().size(); j++) {
            excludeCodes.add(memberList.getDshList().get(j).getOcYhbm());
        }
        return excludeCodes;
    }

    private void openMemberInfo(PdcyxxRes member) {
        Intent intent = new Intent(context, MemberInfoActivity.class);
        // The whole member is sent as JSON, with its virtual flag also sent as a separate extra.
        intent.putExtra("info", JsonUtils.toJson(member));
        intent.putExtra("ocXnyhbz", member.getOcXnyhbz());
        ((ChannelMemberActivity) context).startActivityForResult(intent, 2);
    }

    private void openMemberDetail(PdcyxxRes member) {
        // A virtual member whose owning user code equals the current user's code opens
        // MemberAddXncyActivity with its data; every other member opens MemberInfoActivity.
        if ("1".equals(member.getOcXnyhbz()) && currentUser.getOcYhbm().equals(member.getOcSsyhbm())) {
            openAddMember(member);
        } else {
            openMemberInfo(member);
        }
    }

    private void openAddMember(PdcyxxRes member) {
        Intent intent = new Intent(context, MemberAddXncyActivity.class);
        intent.putExtra("info", JsonUtils.toJson(member));
        ((ChannelMemberActivity) context).startActivityForResult(intent, 2);
    }

    public void setMembers(List<PdcyxxRes> members, int currentCount, PdcylbRes pdcylbRes, Handler handler, int addxncount) {
        this.currentCount = currentCount;
        // list becomes the caller's own list object, so the action cells added below are also
        // added to that list.
        list = members;
        memberList = pdcylbRes;
        this.handler = handler;
        limitCount = addxncount;
        typeAdapter.refresh(channelInfo.getOcYhlx());
        //功能项先按照用户的权限进行添加
        PdcyxxRes infoQzcy = new PdcyxxRes();
        // These codes are the ones getView and the click handler recognise as action cells: "00"
        // pairs with ocTjcy, "01" with ocSccy and "02" with ocTjxncy.
        infoQzcy.setOcYhbm("00");
        PdcyxxRes infoCcy = new PdcyxxRes();
        infoCcy.setOcYhbm("01");
        PdcyxxRes infoTjcy = new PdcyxxRes();
        infoTjcy.setOcYhbm("02");
        // 按 ocTjcy、ocSccy、ocTjxncy 的组合，把对应功能项放在前10项之内
        if ("1".equals(leadBean.getOcTjcy()) && "1".equals(leadBean.getOcSccy()) && "1".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 7) {
                list.add(7, infoQzcy);
                list.add(8, infoCcy);
                list.add(9, infoTjcy);
            } else {
                list.add(infoQzcy);
                list.add(infoCcy);
                list.add(infoTjcy);
            }
        } else if ("1".equals(leadBean.getOcTjcy()) && "1".equals(leadBean.getOcSccy()) && "0".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 8) {
                list.add(8, infoQzcy);
                list.add(9, infoCcy);
            } else {
                list.add(infoQzcy);
                list.add(infoCcy);
            }
        } else if ("1".equals(leadBean.getOcTjcy()) && !"1".equals(leadBean.getOcSccy()) && "0".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 9) {
                list.add(9, infoQzcy);
            } else {
                list.add(infoQzcy);
            }
        } else if (!"1".equals(leadBean.getOcTjcy()) && "1".equals(leadBean.getOcSccy()) && "0".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 9) {
                list.add(9, infoCcy);
            } else {
                list.add(infoCcy);
            }
        } else if (!"1".equals(leadBean.getOcTjcy()) && !"1".equals(leadBean.getOcSccy()) && "1".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 9) {
                list.add(9, infoTjcy);
            } else {
                list.add(infoTjcy);
            }
        } else if (!"1".equals(leadBean.getOcTjcy()) && "1".equals(leadBean.getOcSccy()) && "1".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 8) {
                list.add(8, infoCcy);
                list.add(9, infoTjcy);
            } else {
                list.add(infoCcy);
                list.add(infoTjcy);
            }
        } else if ("1".equals(leadBean.getOcTjcy()) && !"1".equals(leadBean.getOcSccy()) && "1".equals(leadBean.getOcTjxncy())) {
            if (members.size() > 8) {
                list.add(8, infoQzcy);
                list.add(9, infoTjcy);
            } else {
                list.add(infoQzcy);
                list.add(infoTjcy);
            }
        }
        notifyDataSetChanged();
    }

    private List<PdcyxxRes> getActList() {
        // Returns null if setMembers has not run yet, because memberList has no other setter.
        return memberList.getActList();

    }

    class MemberViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
