/*
 * Backs a ListView of file entries from two parallel lists, names and paths, read at the same
 * position. Each row reuses a recycled view whose holder caches its label and icon. Rows whose
 * name is "b1" or "b2" show a fixed navigation label with the root or parent icon. Any other row
 * shows the file's name with a folder or file icon, chosen by asking the file system.
 */
package app.filebrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;

import java.io.File;
import java.util.List;

/**
 * 用来显示文件列表，一个显示文件夹和文件的图标 + 名称
 */
public class FileListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> names;
    private List<String> paths;
    private Bitmap rootIcon;
    private Bitmap parentIcon;
    private Bitmap folderIcon;
    private Bitmap fileIcon;



    /**
     * The caller's lists are kept by reference, so changes the caller makes show up on the next
     * refresh; the four icons are decoded once here and shared by every row.
     */
    public FileListAdapter(Context c, List<String> n, List<String> p) {
        // 得到layout
        inflater = LayoutInflater.from(c);
        names = n;
        paths = p;
        rootIcon = BitmapFactory.decodeResource(c.getResources(),
                R.drawable.img_0131);
        parentIcon = BitmapFactory.decodeResource(c.getResources(),
                R.drawable.img_0132);
        folderIcon = BitmapFactory.decodeResource(c.getResources(),
                R.drawable.img_01a3);
        fileIcon = BitmapFactory.decodeResource(c.getResources(),
                R.drawable.img_01a1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // 得到listview里面item的layout
            convertView = inflater.inflate(R.layout.file_item, null);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(R.id.text);
            holder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // paths needs an entry at every position names has, even for the "b1" and "b2" rows,
        // because this File is built before those names are checked.
        File f = new File(paths.get(position));

        if (names.get(position).equals("b1")) {
            holder.label.setText("返回根目录..");
            holder.icon.setImageBitmap(rootIcon);
        } else if (names.get(position).equals("b2")) {
            holder.label.setText("返回上一层..");
            holder.icon.setImageBitmap(parentIcon);
        } else {
            holder.label.setText(f.getName());
            // isDirectory queries the file system on every bind; a path that does not exist
            // reports false and gets the file icon.
            if (f.isDirectory()) {
                holder.icon.setImageBitmap(folderIcon);
            } else {
                holder.icon.setImageBitmap(fileIcon);
            }
        }

        return convertView;
    }

    // 显示ListView布局的控件
    private class ViewHolder {
        TextView label;
        ImageView icon;
    }


    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id.
        return id;
    }

}
