/*
 * A singleton that holds at most one skin. loadResource asks the provider registered for a type
 * for a file path, and load turns that file into a Resources object that shares the app's display
 * metrics and configuration. init must run before the other methods, since they use the stored
 * context. getSkinResourceId maps an app id to the skin's id by entry and type name inside the
 * skin's package, which is how ResourceHelper picks skin colours and drawables.
 */
package skinloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.lang.reflect.Method;

import skinsource.BaseFileProvider;

/**
 * 皮肤资源加载器：由来源（BaseFileProvider，按类型）找到皮肤文件（只含资源的 apk，.skin），
 * 用它建立一份 Resources；之后 resources.ResourceHelper 按资源名先从皮肤里取颜色和图片。
 * 加载成功的皮肤名和类型记在 "skin" 偏好里，下次启动时 restore 再加载。
 */
public class ResourceLoader {

    public interface ResourceListener {
        void onStart();

        void onLoaded();

        void onLoadFailed(String error);
    }

    private static final ResourceLoader INSTANCE = new ResourceLoader();

    /**
     * Keyed by provider type, so a second provider with the same type replaces the first.
     */
    private final SparseArray<BaseFileProvider> providers = new SparseArray<>();
    private Context context;
    private Resources skinResources;
    private String skinPackageName;
    private String currentSkinName = "";

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 换一个应用上下文时，先前加载的皮肤一并作废
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        skinResources = null;
        skinPackageName = null;
        currentSkinName = "";
    }

    public void addProvider(BaseFileProvider provider) {
        providers.put(provider.getType(), provider);
    }

    /**
     * 加载上次使用的皮肤
     */
    public void restore() {
        SharedPreferences prefs = context.getSharedPreferences("skin", Context.MODE_PRIVATE);
        String name = prefs.getString("name", "");
        if (!TextUtils.isEmpty(name)) {
            // Restoring passes no listener, so a failure is silent. A saved name without a type
            // uses Integer.MAX_VALUE, which finds a provider only if one was registered under that
            // key.
            loadResource(name, null, prefs.getInt("type", Integer.MAX_VALUE));
        }
    }

    public void loadResource(String name, ResourceListener listener, int type) {
        if (listener != null) {
            listener.onStart();
        }
        BaseFileProvider provider = providers.get(type);
        String path = provider == null ? null : provider.getSkinFilePath(context, name);
        // An unknown type, a provider returning null, a missing file or a failed load all report
        // failure. They return before the name and preferences change, so the saved skin stays the
        // last one that loaded.
        if (path == null || !new File(path).exists() || !load(path)) {
            if (listener != null) {
                listener.onLoadFailed("皮肤加载失败");
            }
            return;
        }
        // The name and type are stored only after a successful load, so restore reloads the same
        // provider type next time.
        currentSkinName = name;
        context.getSharedPreferences("skin", Context.MODE_PRIVATE).edit()
                .putString("name", name).putInt("type", type).apply();
        if (listener != null) {
            listener.onLoaded();
        }
    }

    private boolean load(String path) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            // An empty AssetManager is made, and the skin file is added to it by reflection.
            // addAssetPath returns a cookie, and 0 means the path was not added.
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            if ((Integer) addAssetPath.invoke(assets, path) == 0) {
                return false;
            }
            Resources appResources = context.getResources();
            // The app's display metrics and configuration are reused, so the skin's qualified
            // resources resolve as the app's would.
            skinResources = new Resources(assets, appResources.getDisplayMetrics(), appResources.getConfiguration());
            // The package name comes from the archive's manifest when the package manager can read
            // it, otherwise from the first resource found. A null name fails the load.
            skinPackageName = info != null ? info.packageName : findPackageName(skinResources);
            return skinPackageName != null;
        } catch (Exception e) {
            // Any exception from reflection or parsing counts as a failed load.
            return false;
        }
    }

    /**
     * 包名取自皮肤里第一个资源（0x7f 包，类型 1 起的第 0 项）
     */
    private static String findPackageName(Resources resources) {
        // Tries type ids 1 to 0x1f with entry 0. Type 1, for example, gives the id 0x7f010000. The
        // first id that resolves names the package, and null means none did.
        for (int type = 1; type < 0x20; type++) {
            try {
                return resources.getResourcePackageName(0x7f000000 | (type << 16));
            } catch (Resources.NotFoundException e) {
                // 此类型没有资源，试下一个
            }
        }
        return null;
    }

    public String getCurrentSkinName() {
        return currentSkinName;
    }

    /**
     * 皮肤里与应用资源 id 同名同类型的资源 id，皮肤未加载或没有时为 0
     */
    public int getSkinResourceId(int appResId) {
        // Either field missing means no usable skin, so callers fall back to the app's resources.
        if (skinResources == null || skinPackageName == null) {
            return 0;
        }
        Resources appResources = context.getResources();
        // The lookup goes by name, so the app's colour named x maps to the skin's colour named x,
        // and getIdentifier gives 0 when the skin lacks it. getResourceEntryName throws
        // NotFoundException for an id the app does not have.
        return skinResources.getIdentifier(appResources.getResourceEntryName(appResId),
                appResources.getResourceTypeName(appResId), skinPackageName);
    }

    public Resources getSkinResources() {
        return skinResources;
    }
}
