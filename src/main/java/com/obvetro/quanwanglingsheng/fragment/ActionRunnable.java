/*
 * Packs a mode code and up to three untyped arguments into a Runnable, so one class can carry any
 * of five deferred calls. run casts the arguments to the types the chosen target expects and then
 * calls it. The caller must pair each mode with matching argument types, because a wrong type only
 * shows up as a ClassCastException when run executes.
 */
package com.obvetro.quanwanglingsheng.fragment;

import android.app.Activity;
import android.content.SharedPreferences;

import com.obvetro.quanwanglingsheng.model.RingInfo;
import com.obvetro.quanwanglingsheng.utils.RingtoneActionHelper;
import com.reyun.solar.engine.h5bridge.NativeInteractiveH5Util;
import com.reyun.solar.engine.remoteconfig.OnRemoteConfigReceivedData;
import com.reyun.solar.engine.remoteconfig.api.GetRemoteConfigService;
import com.reyun.solar.engine.utils.cache.AbsFastKV;

import java.lang.reflect.Method;
import java.util.List;

// 实现 Runnable 接口，按 mode 分派到对应方法
public final class ActionRunnable implements Runnable {

    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ActionRunnable(int mode, Object arg1, Object arg2, Object arg3) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Modes 0 to 3 each select one call, and every other value, including negatives, reaches
        // the default branch.
        switch (mode) {
            case 0:
                ((LocalMusicFragment) arg1).onScanFinished((List) arg2, (List) arg3);
                break;
            case 1:
                RingtoneActionHelper.downloadAndSaveRingtone((RingInfo) arg1, (Activity) arg2, (String) arg3);
                break;
            case 2:
                NativeInteractiveH5Util.b(
                        (Method) arg1,
                        arg2,
                        (String) arg3);
                break;
            case 3:
                // The argument order is swapped here: arg3 supplies the OnRemoteConfigReceivedData
                // and arg2 the String, the reverse of their field order.
                GetRemoteConfigService.c(
                        (com.reyun.solar.engine.remoteconfig.api.GetRemoteConfigService) arg1,
                        (OnRemoteConfigReceivedData) arg3,
                        (String) arg2);
                break;
            default:
                AbsFastKV.c((com.reyun.solar.engine.utils.cache.AbsFastKV) arg1,
                        (SharedPreferences.OnSharedPreferenceChangeListener) arg2,
                        (String) arg3);
                break;
        }
    }
}
