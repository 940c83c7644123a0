/*
 * Holds an integer mode and a Context, and createLoader uses the mode to choose which loader to
 * build. Several of those loaders are given this object as their resource opener. The shared
 * instance from getInstance uses the no-argument constructor, so it has mode 3 and no context.
 * loadModule builds an object from a class name through reflection. b starts a background executor
 * with at most one thread and queues a dispatch task on it.
 */
package app;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import androidx.emoji2.text.EmojiRepoLoader;

import app.camera.DispatchRunnable;

import loader.ContextLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.ResourceLoader;
import loader.ResourceOpener;

import logging.AppLog;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppInitializer implements EmojiRepoLoader, LoaderFactory, ResourceOpener {

    /**
     * Created by the first getInstance call and returned by every later call.
     */
    public static AppInitializer instance;
    /**
     * Picks the branch in createLoader: 1 from the context constructor, 3 from the no-argument
     * one, any value from the two-argument one.
     */
    public final int mode;
    /**
     * Stays null when the no-argument constructor is used.
     */
    public Context context;

    /**
     * Keeps the context exactly as given, unlike the one-argument constructor.
     */
    public AppInitializer(Context context, int type) {
        this.mode = type;
        this.context = context;
    }

    public AppInitializer() {
        this.mode = 3;
    }

    public AppInitializer(Context context) {
        this.mode = 1;
        // Keeps the application context instead of the given one, so this object does not hold a
        // shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
    }

    public static AppInitializer getInstance() {
        if (instance == null)
            instance = new AppInitializer();
        return instance;
    }

    /**
     * Loads the class by name, calls its no-argument constructor and returns the instance. A
     * missing class becomes IllegalArgumentException, and each reflective failure is rethrown by
     * failLoad as RuntimeException.
     */
    public static Object loadModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module = null;
        try {
            // Needs a no-argument constructor. getDeclaredConstructor also finds a non-public one,
            // but newInstance then fails with IllegalAccessException unless it is accessible.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            failLoad(clazz, e);
        } catch (IllegalAccessException e) {
            failLoad(clazz, e);
        } catch (NoSuchMethodException e) {
            failLoad(clazz, e);
        } catch (InvocationTargetException e) {
            failLoad(clazz, e);
        }
        // Only a missing instance is rejected.
        if (module == null) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return module;
    }

    /**
     * Never returns normally. The catch blocks in loadModule depend on this, because module would
     * otherwise still be null after them.
     */
    public static void failLoad(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    @Override
    public Loader createLoader(MultiLoaderFactory multiFactory) {
        // Modes 4 to 6 build a context loader that opens resources through this object. Modes 8
        // and 9 instead chain to a loader from multiFactory that maps Integer keys to asset file
        // descriptors or to input streams. Mode 7, mode 10 and every other mode, including 1 and
        // 3, build a resource loader with flag 0, 1 or 2.
        switch (mode) {
            case 4:
                return new ContextLoader(context, this);
            case 5:
                return new ContextLoader(context, this);
            case 6:
                return new ContextLoader(context, this);
            case 7:
                return new ResourceLoader(context, 0);
            case 8:
                return new ContextLoader(context, multiFactory.build(Integer.class, AssetFileDescriptor.class));
            case 9:
                return new ContextLoader(context, multiFactory.build(Integer.class, InputStream.class));
            case 10:
                return new ResourceLoader(context, 1);
            default:
                return new ResourceLoader(context, 2);
        }
    }

    @Override
    public void b(AppLog appLog) {
        androidx.emoji2.text.NamedThreadFactory threadFactory = new androidx.emoji2.text.NamedThreadFactory("EmojiCompatInitializer", 0);
        // A core size of 0 with a maximum of 1 means queued tasks run one at a time on a single
        // background thread, waiting in the unbounded deque.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                0,                                        // corePoolSize
                1,                                        // maxPoolSize
                15L,                                        // keepAliveTime
                TimeUnit.SECONDS,                // keepAliveUnit
                new LinkedBlockingDeque<Runnable>(),    // workQueue
                threadFactory                              // threadFactory
        );
        // An idle thread ends after the 15-second keep-alive, so the pool holds no thread while
        // nothing is queued.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this object, the log, the executor itself and the constant 3.
        threadPoolExecutor.execute(new DispatchRunnable(this, appLog, threadPoolExecutor, 3));
    }


    public String getDiskCacheDir() {
        // Resolves the directory from the stored context, passing null as the helper's second
        // argument.
        return com.bumptech.glide.ScreenUtils.cacheDir(context, null);
    }
}
