/*
 * init must run first: it makes the instance and resets ResourceLoader on the application.
 * addInflater and addProvider then chain on the returned object. load restores the saved skin, so
 * it needs the providers added before it.
 */
package skin;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import inflater.ViewInflater;
import skinloader.ResourceLoader;
import skinsource.BaseFileProvider;

/**
 * 皮肤管理器：应用启动时登记视图填充器和皮肤文件来源，再加载上次使用的皮肤
 */
public class AdUtil {

    private static AdUtil instance;

    private final List<ViewInflater> inflaters = new ArrayList<>();

    private AdUtil(Application application) {
        ResourceLoader.getInstance().init(application);
    }

    public static AdUtil init(Application application) {
        // Each call replaces the instance and clears any skin loaded before.
        instance = new AdUtil(application);
        return instance;
    }

    public AdUtil addInflater(ViewInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public AdUtil addProvider(BaseFileProvider provider) {
        ResourceLoader.getInstance().addProvider(provider);
        return this;
    }

    public void load() {
        ResourceLoader.getInstance().restore();
    }
}
