/*
 * Shows a list of QmkHdnrRes entries, each as a header line of two values joined by a space plus a
 * content text. The current user is loaded once in the constructor, and each bind compares its
 * getOcYhbm() with the entry's to choose the content font. updateList replaces the list and
 * redraws all rows.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.List;

public class HdContentAdapter extends RecyclerView.Adapter<HdContentAdapter.ViewHolder> {
    private UserReq user;
    private Context context;
    private List<QmkHdnrRes> results;

    public HdContentAdapter(Context context, List<QmkHdnrRes> list) {
        this.context = context;
        this.results = list;
        // The user is read only here, so a change of user after construction is not seen by this
        // adapter.
        user = new UserInfoHelper(context).getUser();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hdnr_date)
        TextView tvHdnrDate;
        @BindView(R.id.tv_hdnr_nr)
        FontTextView tvHdnrNr;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final QmkHdnrRes res = results.get(position);
        // Joins getVcFsrq() and getVcNc() with one space, e.g. "a" and "b" give "a b"; a null
        // value prints as "null".
        holder.tvHdnrDate.setText(String.format("%s %s", res.getVcFsrq(), res.getVcNc()));
        holder.tvHdnrNr.setText(res.getVcWznr());
        holder.tvHdnrNr.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_dynamic_primary50));
        // Both branches set the font, so a recycled row never keeps the previous row's choice;
        // user.getOcYhbm() is the receiver and must not be null.
        if (user.getOcYhbm().equals(res.getOcYhbm())){
            holder.tvHdnrNr.setNewFont(true);
        }else{
            holder.tvHdnrNr.setNewFont(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.qmk_hdnr_item, parent, false);
        return new ViewHolder(itemView);
    }


    public void updateList(List<QmkHdnrRes> list) {
        this.results = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
