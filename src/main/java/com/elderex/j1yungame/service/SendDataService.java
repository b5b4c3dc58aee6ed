/*
 * Sends outgoing messages. The public send methods take a context and typed arguments, such as
 * codes, messages, an order id, positions, an fps value or file chunks. The private commonSendData
 * takes the generic form of a string key plus a byte payload. Every method is native. SendDataItem
 * is a small key-and-bytes pair, and two static slots of that type together with lastTimeStamp
 * hold per-class state that only the native members can update, since no Java code assigns them.
 */
package com.elderex.j1yungame.service;

import android.content.Context;

import com.elderex.j1yungame.utils.TagUtil;
import com.illusion.light.EffectUtil;

public class SendDataService {
    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(157);
    }

    private final static String LOG_TAG = TagUtil.buildTag(SendDataService.class.getSimpleName());

    /**
     * Starts null. No Java code here assigns it or LastSetFPSReq.
     */
    private static SendDataItem LastSafeZoneReq;

    private static SendDataItem LastSetFPSReq;

    /**
     * Starts at 0 and is not written by any Java code in this class.
     */
    private static long lastTimeStamp = 0L;

    public static native void sendTraceId(Context context, int traceId);

    public static native void sendLoginReq(Context context, String code, int clientType);

    public static native void sendDeviceIdReq(Context context);

    public static native void sendInputTextUpdateReq(Context context, String text);

    public static native void sendCloseWaitUIResp(Context context, int code, String msg);

    public static native void sendStartInputResp(Context context, int code, String msg);

    /**
     * Sends one slice of a larger payload. Its arguments give a packet size, an offset and a chunk
     * length next to the text and data.
     */
    public static native void sendLargeFileImp(Context context, int packetSize, int offset,
                                               int chunkLen, String text, byte[] data);

    /**
     * Takes the whole byte payload and a file name, unlike sendLargeFileImp, which takes one slice
     * with its offset and length.
     */
    public static native void sendLargeFileReq(Context context, byte[] data, String fileName);

    public static native void sendBreakConnectionResp(Context context, int code, String msg);

    public static native void sendInitCompleteResp(Context context);

    public static native void sendOnInitCompleted(Context context);

    public static native void sendSetFpsReq(Context ctx, int fps);

    /**
     * Private, so only native members of this class can route through this key-and-bytes form.
     */
    private static native void commonSendData(Context context, String key, byte[] data);

    public static native void sendPayResp(Context context, int code, String msg, String orderId);

    public static native void sendShareResp(Context context, int code, String msg, String errorMsg);

    public static native void sendSelectImageResp(Context context, int code, String msg);

    public static native void sendClipboardContentResp(Context context, int code, String msg,
                                                       String clipboardContent);

    public static native void sendUpdateSceneInfoResp(Context context, int code, String msg);

    public static native void sendAudioRecordStatusReq(Context context);

    public static native void sendUpdateRoleInfoResp(Context context, int code, String msg);

    public static native void sendUpdateBattleStateResp(Context context, int code, String msg);

    public static native void sendAudioResp(Context context, int code, int bizCode, int audioType,
                                            String msg);

    public static native void sendOpenWebViewResp(Context context, int code, String url,
                                                  int webViewType);

    public static native void sendUpdateSafeZoneReq(Context context, float xCentralisedPos,
                                                    float yCentralisedPos, float xLength, float yLength);

    /**
     * The only send method here that takes no Context.
     */
    public static native void sendSecurityKey(String securityKey);

    /**
     * Starts false and, as a private field with no Java writer, can only change through native
     * members such as setEnabled.
     */
    private static boolean enabled = false;

    public static native void setEnabled(boolean enable);

    /**
     * Immutable pair of a message key and its payload. The constructor stores the caller's array
     * reference without copying, so later writes to that array show through data.
     */
    private static class SendDataItem {
        private final String key;
        private final byte[] data;

        /**
         * Package-level static accessors that give other classes in this package the private key
         * and data without getters.
         */
        static String access$000(SendDataItem item) {
            return item.key;
        }

        static byte[] access$100(SendDataItem item) {
            return item.data;
        }

        public SendDataItem(String key, byte[] data) {
            this.key = key;
            this.data = data;
        }
    }
}
