package api;

import config.ServerConfig;

public class ApiUrls {

    /**
     * The base URL is read on every call, so a change in ServerConfig applies to the next URL
     * built. Every path below starts with "/", so the base should not end with one.
     */
    public static String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }

    public static String stuInteractListUrl() {
        return getBaseUrl() + "/public/interact/getStuInteractList";
    }

    public static String teaStuInteractContentUrl() {
        return getBaseUrl() + "/public/interact/getTeaStuInteractContent";
    }

    public static String saveInteractContentUrl() {
        return getBaseUrl() + "/public/interact/saveInteractContent";
    }

    public static String readNoticeUrl() {
        return getBaseUrl() + "/public/readNotice";
    }

    /**
     * These two endpoints sit under /screen/Msg rather than /public.
     */
    public static String msgListUrl() {
        return getBaseUrl() + "/screen/Msg/getMsgList";
    }

    public static String updateReadStateUrl() {
        return getBaseUrl() + "/screen/Msg/updateReadState";

    }

    public static String resourceFileListUrl() {
        return getBaseUrl() + "/resource/file/getResourceFileListByIds";
    }

    public static String clearReadUrl() {
        return getBaseUrl() + "/public/interact/clearRead";
    }
}
