/*
 * Lists the fonts stored in user preferences and lets the user choose one, in two modes set by the
 * "from" extra. With 0, the list starts with a built-in default entry, a tap only moves the
 * highlight, and the header's right button saves the choice through AppStorage.saveDiscountCode.
 * Any other value turns the screen into a picker that returns the tapped font's code as
 * "selGrzkBm" and finishes. loadFontList builds the list, sorts it by date and restores the
 * selection from either the saved code or the code passed in.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter3.GrzkDownAdapter;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.zlty.R;
import cn.lanrinix.kx.zlty.model.GrzkDownRes;
import app.helper.AppStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * 设置字体
 */
public class SettingSzztActivity extends BaseFragmentActivity implements ITitleHead {
	private GrzkDownAdapter fontAdapter;// 字体的适配器
	private ListView fontListView;// 字体
	/**
	 * Index into fontList of the highlighted font; in picker mode it is -1 until loadFontList
	 * finds the code passed in.
	 */
	private int selectedIndex = 0;// 当前索引
	private List<GrzkDownRes> fontList = new ArrayList<>();// 字体的数据
	/**
	 * Copied from the "from" extra in onInitLayout; 0 means settings mode and any other value
	 * means picker mode.
	 */
	private int fromSource = 0;
	private String selectedFontCode = "";

	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		loadFontList();
	}

	private void addDefaultFont() {
		GrzkDownRes download = new GrzkDownRes();
		// Date 1 sorts this entry ahead of stored fonts with larger dates; code "0" is what gets
		// saved when it is chosen.
		download.setnGrzkDate(1L);
		download.setOcGrzkbm("0");
		download.setVcGrzkmc("系统默认字体");
		fontList.add(download);
	}
	
	private void loadFontList(){
		// Cleared first so that repeated calls, such as the one after a missing file in
		// doRightImageClick, do not duplicate entries.
		fontList.clear();
		GrzkDownRes download;
		if (fromSource == 0)
			addDefaultFont();
		Set<String> keySet = AppStorage.getAllUserPrefs(SettingSzztActivity.this).keySet();
		for (String key : keySet) {
			// 遍历key取出value
			String fontJson = AppStorage.getUserPref(SettingSzztActivity.this, key).trim();
			// Each preference value is read as one JSON font record, and blank values are skipped.
			// doRightImageClick blanks a font's preference so that the font drops out of this
			// list.
			if (!fontJson.isEmpty()) {
				download = JsonUtils.parseObject(fontJson, GrzkDownRes.class);
				fontList.add(download);
			}
		}

		// 按创建时间升序排序
		sortFontsByDate(fontList);

		// 查找当前采用的字体
		for (int i=0; i<fontList.size(); i++) {
			// Settings mode matches against the saved code and picker mode against the code passed
			// in; without a match, selectedIndex keeps its previous value. Example: default date
			// 1, "a" date 300 and "b" date 200 sort to default, b, a, and a saved code "a" gives
			// index 2.
			if (fromSource == 0) {
				if (fontList.get(i).getOcGrzkbm().equals(AppStorage.getDiscountCode(this))) {
					selectedIndex = i;
					break;
				}
			}
			else
			{
				if (fontList.get(i).getOcGrzkbm().equals(selectedFontCode)) {
					selectedIndex = i;
					break;
				}
			}
		}

		// The adapter gets the same list object plus the index to highlight.
		fontAdapter.setItemsWithSelection(fontList, selectedIndex);
	}
	
	@Override
	protected void onInitListeners() {
		super.onInitListeners();

		fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (fromSource == 0) {
					selectedIndex = position;
					fontAdapter.setItemsWithSelection(fontList, selectedIndex);
				}
				else
				{
					// Picker mode returns the tapped entry's code to the caller without touching
					// saved settings.
					selectedFontCode = fontList.get(position).getOcGrzkbm();
					Intent intent = new Intent();
					intent.putExtra("selGrzkBm", selectedFontCode);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_setting_szzt);

		fontListView = this.findViewById(R.id.list_fonts);
		fontAdapter = new GrzkDownAdapter(fontList, SettingSzztActivity.this);
		fontListView.setAdapter(fontAdapter);

		fromSource = getIntent().getIntExtra("from", 0);
		// A missing extra leaves selectedFontCode null, and null matches no entry in loadFontList.
		selectedFontCode = getIntent().getStringExtra("selGrzkBm");
		if (fromSource == 0) {
			showTitleHeadFragment("设置字体", this);
		}
		else
		{
			showOnlyBackTitle("使用个人字体");
			selectedIndex = -1;
		}
	}

	@Override
	public void doRightImageClick() {
		// Index 0 is saved without checking for a font file.
		if (selectedIndex == 0) {
			AppStorage.saveDiscountCode(this, fontList.get(selectedIndex).getOcGrzkbm());
			finish();
		} else {
			// Other entries need their font file at data path + code + ".ttf"; for example, code
			// "12" gives the data path followed by 12.ttf.
			String url = CommonUtils.getDataPath(this) + fontList.get(selectedIndex).getOcGrzkbm() + ".ttf";
			File file = new File(url);
			if (file.exists()) {// 存在的话，就说明已经下载了
				// 保存到应用配置
				AppStorage.saveDiscountCode(this, fontList.get(selectedIndex).getOcGrzkbm());
				finish();
			} else {// 如果当前选中的不存在
				// When the file is gone, the font's preference is blanked, the first entry is
				// saved instead and the list is rebuilt, leaving the screen open.
				ToastUtils.showToast(getString(R.string.tip_font_file_removed));
				AppStorage.saveUserPref(this, fontList.get(selectedIndex).getOcGrzkbm(), "");
				selectedIndex = 0;
				AppStorage.saveDiscountCode(this, fontList.get(0).getOcGrzkbm());
				loadFontList();
			}
		}
	}
	
	 /**  
	 * 按创建时间升序排序  
     * @param grzkDownResList GrzkDownRes 列表  
     */    
    public void sortFontsByDate(List grzkDownResList){      
        // Sorts ascending by getnGrzkDate: a larger date sorts later, and items that compare as
        // equal keep their order because Collections.sort is stable.
        Collections.sort(grzkDownResList, new Comparator(){      
            public int compare(Object o1, Object o2) {      
            	GrzkDownRes p1 = (GrzkDownRes) o1;      
                GrzkDownRes p2 = (GrzkDownRes) o2;   
                if(p1.getnGrzkDate() > p2.getnGrzkDate()){      
                    return 1;      
                }      
                if(p1.getnGrzkDate() == p2.getnGrzkDate()){      
                    return 0; //相等为0      
                }      
                return -1;      
            }      
        });
    }

	@Override
	public HeadSetting getHeadSetting() {
		// Supplies the back arrow and the right-hand "确定" text for the title head shown in
		// settings mode.
		HeadSetting headSetting = new HeadSetting();
		headSetting.setLeftImageRes(R.drawable.ic_nav_arrow_back_black);
		headSetting.setStrRight("确定");
		return headSetting;
	}

	@Override
	public void doLeftImageClick() {
		finish();
	}
}
