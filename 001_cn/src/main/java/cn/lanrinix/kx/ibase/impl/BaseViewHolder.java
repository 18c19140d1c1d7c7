/*
 * RecyclerView holder that finds child views of its item by id and caches each one in a
 * SparseArray, so later lookups skip findViewById; the typed getters route through getView and
 * findView and cast the result.
 */
package cn.lanrinix.kx.ibase.impl;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int id) {
        View cached = this.views.get(id);
        // A missing id caches null, which reads as a miss, so it is searched again on every call.
        if (cached == null) {
            cached = this.itemView.findViewById(id);
            this.views.put(id, cached);
        }

        return (T) cached;
    }

    public Button getButton(int id) {
        return (Button) this.getView(id);
    }

    public EditText getEditText(int id) {
        return (EditText) this.getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) this.getView(id);
    }

    public TextView getTextView(int id) {
        return (TextView) this.getView(id);
    }

    public <T extends View> T getView(int id) {
        return this.findView(id);
    }
}
