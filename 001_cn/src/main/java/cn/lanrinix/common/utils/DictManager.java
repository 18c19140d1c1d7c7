/*
 * Holds the app's code-to-label dictionaries as a lazily built singleton. It keeps two lists
 * loaded from DictRepository plus fixed in-memory lists for gender, years, education, age ranges
 * and occupation types. getInstance stores the application context and calls initDictionaries,
 * which fills every list only while tsTypes is still null, so the repository is read once unless
 * loading fails. Getters call initialisation again when their list is null. Lookups by code give
 * an empty label or an empty model when nothing matches.
 */
package cn.lanrinix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.DmModel;

import data.DictRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典表管理员；
 */
public class DictManager {
    @SuppressLint("StaticFieldLeak")
    private static DictManager mInstance = null;
    /**
     * application context;
     */
    private Context context;
    /* 字典表列表数据；*/
    private List<DmModel> dicts = null;
    private List<DmModel> dicts2 = null;

    //******************业务上使用的字典***********************
    /**
     * 职业
     */
    private List<DmModel> tsTypes = null;
    /**
     * 年龄段；
     */
    private List<DmModel> ageScopeList = null;

    /**
     * 代码列表：年龄
     */
    private List<DmModel> ageArray = null;

    /**
     * 性别
     */
    private List<DmModel> genderArray = null;

    /**
     * 代码列表：文化程度
     */
    private List<DmModel> educationArray = null;

    /**
     * 从字典项中解析value.
     */
    private String findValue(String key, List<DmModel> dictArray) {
        // Matches the code exactly and returns the label of the first match. A null list or no
        // match gives an empty string.
        if (dictArray == null) return "";
        for (DmModel dm : dictArray) {
            if (dm.getOcDm().equals(key)) {
                return dm.getVcMc();
            }
        }
        return "";
    }

    /**
     * The context argument is not used. The stored context always comes from CustomApplication, so
     * the static instance holds the application context.
     */
    public static DictManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DictManager();
        }
        mInstance.context = CustomApplication.getInstance().getApplicationContext();
        mInstance.initDictionaries();
        return mInstance;
    }

    /*
     * 初始化字典表。
     * */
    private void initDictionaries() {
        // tsTypes is assigned last, so it marks that the whole set was built. If the repository
        // throws, tsTypes stays null and the next call loads everything again.
        if (tsTypes == null) {
            DictRepository dictRepository = new DictRepository(context);
            dicts2 = dictRepository.loadDictsAlt();
            dicts = dictRepository.loadDicts();

            genderArray = new ArrayList<>();
            genderArray.add(new DmModel("1", "男"));
            genderArray.add(new DmModel("2", "女"));


            ageArray = new ArrayList<>();
            // In these fixed lists the code and the label are the same text, so a lookup by code
            // returns the key itself.
            ageArray.add(new DmModel("1年及以下", "1年及以下"));
            ageArray.add(new DmModel("2年", "2年"));
            ageArray.add(new DmModel("3年", "3年"));
            ageArray.add(new DmModel("4年", "4年"));
            ageArray.add(new DmModel("7年及其他", "7年及其他"));

            educationArray = new ArrayList<>();
            educationArray.add(new DmModel("小学", "小学"));
            educationArray.add(new DmModel("初中", "初中"));
            educationArray.add(new DmModel("高中", "高中"));


            ageScopeList = new ArrayList<>();
            // These codes are the strings returned by DateFormatUtil.getAgeGroup, so an age-group
            // result can be passed straight to findModel on this list.
            ageScopeList.add(new DmModel("0-6", "小学前"));
            ageScopeList.add(new DmModel("6-15", "小学初中"));
            ageScopeList.add(new DmModel("15-18", "高中"));
            ageScopeList.add(new DmModel("18-27", "大学"));
            ageScopeList.add(new DmModel("27-66", "大学毕业至退休"));
            ageScopeList.add(new DmModel("66", "退休后"));

            tsTypes = new ArrayList<>();
            tsTypes.add(new DmModel("cyz", "创业者"));
            tsTypes.add(new DmModel("gszy", "公司职员"));
            tsTypes.add(new DmModel("gwy", "公务员"));
            tsTypes.add(new DmModel("jzyg", "教职员工"));
            tsTypes.add(new DmModel("xs", "学生"));
            tsTypes.add(new DmModel("zyz", "择业中"));
        }
    }

    public List<DmModel> getAgeScopeList() {
        if (ageScopeList == null) initDictionaries();
        return ageScopeList;
    }

    public DmModel findModel(String key, List<DmModel> dictArray) {
        // Unlike findValue, a miss gives a new model with empty code and label rather than null,
        // so callers can read its fields without a null check.
        if (dictArray == null) return new DmModel("", "");
        for (DmModel dm : dictArray) {
            if (dm.getOcDm().equals(key)) {
                return dm;
            }
        }
        return new DmModel("", "");
    }

    public List<DmModel> getCachedDicts() {
        // Once tsTypes is set, initDictionaries does nothing, so this call can't replace a dicts
        // list that the repository left null.
        if (dicts == null) initDictionaries();
        return dicts;
    }

    public String getDictValue(String key) {
        if (dicts == null) initDictionaries();
        return findValue(key, dicts);
    }

    // region 代码列表：性别

    public List<DmModel> getGenderArray() {
        if (genderArray == null) initDictionaries();
        return genderArray;
    }

    // endregion

    public List<DmModel> getEducationArray() {
        if (educationArray == null) initDictionaries();
        return educationArray;
    }

    public List<DmModel> getAgeArray() {
        if (ageArray == null) initDictionaries();
        return ageArray;
    }

    public List<DmModel> getTsTypes() {
        if (tsTypes == null) initDictionaries();
        return tsTypes;
    }

    public String getTsValue(String key) {
        if (tsTypes == null) {
            initDictionaries();
        }
        return findValue(key, tsTypes);
    }
}
