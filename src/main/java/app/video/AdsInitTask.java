/*
 * Runs as a coroutine body that starts the shared ads initialization, replaces the request
 * settings with a test-device list, and then posts a banner load to MainActivity's UI thread. The
 * manager's lock decides whether this call starts initialization, queues its listener or skips
 * ahead. Work under settingsLock sets up the client and picks the thread that runs
 * startInitialization. The task never suspends, so invoke runs it to completion and returns Unit.
 */
package app.video;

import ads.RequestSettings;
import adsinternal.AdsClient;
import adsinternal.AdsInitManager;
import adsinternal.FlagRegistry;
import adsinternal.InitCallback;
import adsinternal.InitRunnable;
import adutil.AdExecutors;
import adutil.AdLog;
import listeners.InitCompleteListener;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.B7;
import com.google.android.gms.internal.ads.Na;
import com.google.android.gms.internal.ads.b8;
import com.selvedex.genshinlive.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdsInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public AdsInitTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any work starts.
        ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        InitCompleteListener onInitializationCompleteListener = new InitCompleteListener();
        AdsInitManager manager = AdsInitManager.getInstance();
        // Each outcome either breaks out of this labelled block or runs through it, so the
        // settings and banner steps after it run in every case.
        initialize: {
            // Only the first caller starts initialization; later ones just queue their listener
            synchronized (manager.lock) {
                if (manager.initializing) {
                    ((ArrayList) manager.listeners).add(onInitializationCompleteListener);
                    break initialize;
                }
                // When already initialized, the status is read, the new listener is not added, and
                // nothing is started again.
                if (manager.initialized) {
                    manager.initializationStatus();
                    break initialize;
                }
                manager.initializing = true;
                ((ArrayList) manager.listeners).add(onInitializationCompleteListener);
            }
            if (activity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }

            // A RemoteException from client setup is only logged, so thread selection and
            // startInitialization still run.
            synchronized (manager.settingsLock) {
                try {
                    manager.ensureClient(activity);
                    ((AdsClient) manager.client).registerInitCallback(new InitCallback(manager, 0));
                    ((AdsClient) manager.client).setAdapterFactory(new Na());
                    ((RequestSettings) manager.requestSettings).getClass();
                    ((RequestSettings) manager.requestSettings).getClass();
                } catch (RemoteException e) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
                B7.a(activity);
                // Both off-thread branches also need the FlagRegistry entry to be true; when
                // neither holds, startInitialization runs synchronously on the current thread.
                if ((Boolean)b8.a.r() && ((Boolean)FlagRegistry.INSTANCE.flags.get(B7.ha)).booleanValue()) {
                    AdLog.info("Initializing on bg thread");
                    AdExecutors.primary.execute(new InitRunnable(manager, activity, 0));
                } else if ((Boolean)b8.b.r() && ((Boolean)FlagRegistry.INSTANCE.flags.get(B7.ha)).booleanValue()) {
                    AdExecutors.secondary.execute(new InitRunnable(manager, activity, 1));
                } else {
                    AdLog.info("Initializing on calling thread");
                    manager.startInitialization(activity);
                }
            }
        }
        // The list is filled with the two fixed ids and wrapped in a new RequestSettings.
        ArrayList testDeviceIds = new ArrayList<>();
        List listOf = Arrays.asList(new String[]{"YOUR_TEST_DEVICE_ID_1", "YOUR_TEST_DEVICE_ID_2"});
        testDeviceIds.clear();
        testDeviceIds.addAll(listOf);
        RequestSettings requestConfiguration = new RequestSettings(testDeviceIds);
        AdsInitManager manager2 = AdsInitManager.getInstance();
        manager2.getClass();
        // The new settings replace the old ones under settingsLock, the same lock held during
        // client setup above, so the swap never overlaps that setup.
        synchronized (manager2.settingsLock) {
            RequestSettings previous = (RequestSettings) manager2.requestSettings;
            manager2.requestSettings = requestConfiguration;
            if ((AdsClient) manager2.client != null) {
                previous.getClass();
            }
        }
        MainActivity activity2 = this.activity;
        // Mode 1 makes AdLoaderTask build and load the banner on the UI thread.
        activity2.runOnUiThread(new AdLoaderTask(activity2, 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh task is built through create() and run at once with Unit. It never
        // suspends, so the result is returned directly.
        AdsInitTask adsInitTask = (AdsInitTask)create((CoroutineScope)obj, (Continuation)obj2);
        Unit result = Unit.INSTANCE;
        adsInitTask.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdsInitTask(this.activity, continuation);
    }
}
