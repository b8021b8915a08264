/*
 * Delivers process lifecycle events to a KrnlApp.AppLifecycleObserver: ON_START calls
 * onEnterForeground and ON_STOP calls onEnterBackground. Every other event, including the ON_ANY
 * pass, does nothing.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KrnlApp_AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final KrnlApp.AppLifecycleObserver observer;

    KrnlApp_AppLifecycleObserver_LifecycleAdapter(KrnlApp.AppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, it must approve the call, which keeps the same method from
            // running twice for one event; without a logger the method is always called.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                observer.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                observer.onEnterBackground();
            }
            return;
        }
    }
}
