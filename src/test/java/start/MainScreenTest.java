package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.user.tchuser.UserBean;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.pptAssistant.main.MainActivity;
import com.drabelia.mkbase.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Arrays;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import start.AppStart.StartSupport;

/** The main screen after login: its three tabs, and the home tab's tiles from the server's theme. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainActivityShowsTabsAndTheHomeTilesOfTheTheme() throws Exception {
        Class<MainActivity> main = MainActivity.class;
        StubServer server = StubServer.start(0);
        try {
            StartSupport.pointAtServer(server.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            cacheLogin(server.baseUrl(), "teacher01", "123456");

            Activity activity = Robolectric.buildActivity(main, new Intent(app, main)).setup().get();
            StartSupport.networkUp(app);
            List<String> tiles = Arrays.asList("评价", "消息", "更多应用", "微课");
            List<String> texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
            // the theme arrives through a chain of requests on background threads
            for (int i = 0; i < 50 && !texts.containsAll(tiles); i++) {
                Thread.sleep(200);
                StartSupport.idle();
                texts = StartSupport.visibleTexts(activity.getWindow().getDecorView());
            }
            StartSupport.printScreen(activity);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("首页", "上课", "我的")));
            assertTrue(texts.toString(), texts.containsAll(tiles));
        } finally {
            server.stop();
        }
    }

    /** Signs in to the stub server and stores the user as the login code does after a successful login. */
    private static void cacheLogin(String baseUrl, String account, String password) throws Exception {
        Request request = new Request.Builder().url(baseUrl + "/base/baselogin/login")
                .post(new FormBody.Builder().add("account", account).add("passWord", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            UserBean bean = GsonUtil.fromJson(data.toString(), UserBean.class);
            AppPrefs.setLoginUser(new LoginUserBean(account, password, true, bean.getId()));
            session2.UserInfo.setUser(bean);
        }
    }
}
