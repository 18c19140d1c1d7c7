package coreui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import testing.AppTest;

/**
 * The list base that nearly every screen's list rests on: each row is bound from its item, a tap
 * on a row reports that row's position, and new data replaces the rows.
 */
public class BaseListAdapterTest extends AppTest {

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void bindsEachRowAndReportsTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(activity, new ArrayList<>(Arrays.asList("甲", "乙", "丙"))) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_list_item;
            }

            @Override
            public void bindData(BaseViewHolder holder, int position, String item) {
                holder.getTextView(R.id.tv_name).setText(item);
            }
        };
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((view, position) -> clicked.add(position));
        list.setAdapter(adapter);
        layout(list);

        assertEquals(3, list.getChildCount());
        assertEquals("乙", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);

        adapter.setData(new ArrayList<>(Arrays.asList("丁")));
        layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("丁", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
