package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class Schedulers {


    public static final Scheduler mainScheduler;

    static {
        // The init hook's result is stored once. getMainScheduler still passes it through the wrap
        // hook on every call.
        mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
            @Override public Scheduler call() {
                return MainSchedulerHolder.scheduler;
            }
        });
    }

    /**
     * Returns a {@link Scheduler} which will schedule work on the main thread.
     *
     * @return a {@link Scheduler} meant for Android
     */
    public static Scheduler getMainScheduler() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }


    // Holds the main-thread scheduler until the callable above first asks for it.
    public static final class MainSchedulerHolder {
        /**
         * The Handler is bound to the main looper, so scheduled work runs on the main thread.
         */
        public static final Scheduler scheduler = AndroidSchedulers.from(Looper.getMainLooper());
    }
}
