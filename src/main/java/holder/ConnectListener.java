package holder;

import android.text.TextUtils;

import com.brasavia.pptAssistant.pushlogin.PushMessageHelper;
import com.brasavia.pptAssistant.pushlogin.PushMessageModel;
import com.drabelia.mkbase.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import app.holder.NewNoticeEvent;

/**
 * What PushMessageReceiver does with a push: a JSON message with a type (chat, tokenExpired), a
 * log-upload request or a pen-config refresh, as plain words in the content.
 */
public class ConnectListener {

    public static final String CONTENT_UPLOAD_LOG = "uploadLog";
    public static final String CONTENT_PEN_CONFIG = "penConfig";

    private ConnectListener() {
    }

    // A shown notification may be a new notice, so the notice list reloads.
    public static void onNotificationReceived() {
        EventBus.getDefault().post(new NewNoticeEvent());
    }

    // Null for content that is not JSON or has no type.
    public static PushMessageModel parseMessage(String content) {
        if (TextUtils.isEmpty(content) || !content.trim().startsWith("{")) {
            return null;
        }
        PushMessageModel model = GsonUtil.fromJson(content, PushMessageModel.class);
        return model == null || TextUtils.isEmpty(model.getType()) ? null : model;
    }

    public static void handleMessage(PushMessageModel model) {
        if (PushMessageModel.MSG_TYPE_CHAT.equals(model.getType())) {
            PushMessageHelper.notifyNewMessage(model);
        } else if (PushMessageModel.MSG_TOKEN_EXPIRED.equals(model.getType())) {
            PushMessageHelper.processTokenExpiredMsg(true);
        }
    }

    public static boolean isLogUploadMessage(String content) {
        return content != null && CONTENT_UPLOAD_LOG.equals(content.trim());
    }

    public static boolean shouldPostEvent(String content) {
        return content != null && CONTENT_PEN_CONFIG.equals(content.trim());
    }
}
