package com.drabelia.mkbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brasavia.common.version.model.AppCloudModel;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilTest {

    private static final String APP_JSON = "{\"appId\":\"a1\",\"packageName\":\"com.example.app\",\"versioncode\":42,"
            + "\"star\":4,\"storeOpen\":true,\"datas\":\"{}\",\"title\":\"课堂\"}";

    @Test
    public void appBeansSurviveAJsonRoundTrip() {
        AppCloudModel model = GsonUtil.fromJson(APP_JSON, AppCloudModel.class);
        assertEquals("com.example.app", model.getPackageName());
        assertEquals(42L, model.getVersioncode());
        assertTrue(model.getStoreOpen());

        String json = GsonUtil.toJson(model);
        assertTrue(json, json.contains("\"title\":\"课堂\""));
        AppCloudModel again = GsonUtil.fromJson(json, AppCloudModel.class);
        assertEquals(model.getAppId(), again.getAppId());
        assertEquals(model.getStar(), again.getStar());

        List<AppCloudModel> list = GsonUtil.jsonToList("[" + APP_JSON + "," + json + "]", AppCloudModel.class);
        assertEquals(2, list.size());
        assertEquals("a1", list.get(1).getAppId());
    }

    @Test
    public void mapsKeepValuesAndBadJsonGivesNullOrEmpty() {
        Map<String, Object> map = GsonUtil.jsonToMap("{\"url\":\"http://127.0.0.1/a.png\",\"n\":2}");
        assertEquals("http://127.0.0.1/a.png", map.get("url"));
        assertEquals(2.0, map.get("n"));
        assertNull(GsonUtil.fromJson("{not json", AppCloudModel.class));
        assertNull(GsonUtil.fromJson("", AppCloudModel.class));
        assertTrue(GsonUtil.jsonToList("{\"a\":1}", AppCloudModel.class).isEmpty());
        assertTrue(GsonUtil.jsonToMap(null).isEmpty());
    }
}
