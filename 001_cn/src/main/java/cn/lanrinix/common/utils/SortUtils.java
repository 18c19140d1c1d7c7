/*
 * Wraps each item in a BaseSortModel, gives it the uppercase first letter of its pinyin name or
 * "#", and returns the list sorted by that letter. Collections.sort is stable, so items with the
 * same letter keep their input order, and "#" items come first.
 */
package cn.lanrinix.common.utils;

import android.annotation.SuppressLint;

import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.common.model.ISort;
import util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sort Utilities
 */
@SuppressLint("DefaultLocale")
public class SortUtils {

    /**
     * 中文转换为拼音
     * @param list
     * @param <T>
     * @return
     */
    public static <T extends ISort> List<BaseSortModel> sortByLetters(List<T> list){
        List<BaseSortModel> sortModelList = new ArrayList<>();
        for(T t:list){
            BaseSortModel baseSortModel = new BaseSortModel();
            baseSortModel.setObject(t);
            //汉字转换成拼音
            String sortString = PinyinHelper.getInstance().toPinyin(t.getSortName());
            // Both empty pinyin and a first character outside A–Z give "#".
            if(TextFormatUtils.hasText(sortString)) {
                // 正则表达式，判断首字母是否是英文字母
                String sortLetters = sortString.substring(0, 1).toUpperCase();
                if (sortLetters.matches("[A-Z]")) {
                    baseSortModel.setSortLetters(sortLetters.toUpperCase());
                } else {
                    baseSortModel.setSortLetters("#");
                }
            } else {
                baseSortModel.setSortLetters("#");
            }
            sortModelList.add(baseSortModel);
        }
        Collections.sort(sortModelList,new SortLetterComparator());
        return sortModelList;
    }

}
