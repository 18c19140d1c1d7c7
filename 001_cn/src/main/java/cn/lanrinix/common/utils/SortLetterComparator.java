/*
 * Orders models by their sort-letter strings in natural String order, so "#" comes before "A"
 * through "Z".
 */
package cn.lanrinix.common.utils;

import cn.lanrinix.common.model.BaseSortModel;

import java.util.Comparator;

/**
 * 排序按照A-Z的顺序排列
 */
public class SortLetterComparator implements Comparator<BaseSortModel> {

    @Override
    public int compare(BaseSortModel site1, BaseSortModel site2) {
        return site1.getSortLetters().compareTo(site2.getSortLetters());
    }

}
