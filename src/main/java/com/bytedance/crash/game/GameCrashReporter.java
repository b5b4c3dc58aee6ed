/*
 * Reports a game crash when at least one of reason, stack trace or extra info is non-empty and the
 * upload gate does not skip game crashes. Crash data is then built, assembled and uploaded on the
 * runtime executor, so the caller returns once the task is posted.
 */
package com.bytedance.crash.game;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashData;
import com.bytedance.crash.runtime.RuntimeExecutor;
import com.bytedance.crash.runtime.assembly.CrashAssembler;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.upload.UploadGate;
import com.bytedance.crash.util.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GameCrashReporter {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static void reportGameCrash(final String reason, final String stackTrace, final String extraInfo) {
      if (PatchProxy.proxy(new Object[]{reason, stackTrace, extraInfo}, null, changeQuickRedirect, true, "8a7860f799f15b20a9142c655857a146") == null) {
         // Nothing to report when all three values are empty
         if (!TextUtils.isEmpty(extraInfo) || !TextUtils.isEmpty(reason) || !TextUtils.isEmpty(stackTrace)) {
            // A true result drops the report before any work is queued.
            if (!UploadGate.shouldSkip(null, CrashType.GAME)) {
               RuntimeExecutor.getInstance().post(new Runnable() {
                  public static ChangeQuickRedirect changeQuickRedirect;

                  @Override
                  public void run() {
                     if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2bc43c6bf1f2a86237d3f6118943a2c0") == null) {
                        try {
                           CrashData crashData = CrashData.createGameCrash(NpthBus.getContext(), reason, stackTrace, extraInfo);
                           // The returned object, not the freshly created one, supplies the
                           // uploaded content.
                           crashData = CrashAssembler.getInstance().assemble(CrashType.GAME, crashData);
                           CrashUploader.getInstance().upload(crashData.getContent());
                        } catch (Throwable e) {
                           ErrorLogger.log(e);
                        }

                     }
                  }
               });
            }
         }
      }
   }
}
