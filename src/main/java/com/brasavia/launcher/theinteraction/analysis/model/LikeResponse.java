/*
 * Gson model of like records for one work or topic: activelikeds holds, per liker uid, the items
 * that user liked, and passiveliekds holds, per liked uid, the users who liked them. getActiveList
 * and getPassiveList look up one uid and return its list copied into a new ArrayList, or an empty
 * list when nothing matches, so callers may change the result freely.
 */
package com.brasavia.launcher.theinteraction.analysis.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LikeResponse {
    /**
     * Deserialized from "workid" or "topicid"; serialized as "workid".
     */
    @SerializedName(alternate = "topicid", value = "workid")
    private String topicid;
    private List<ActivelikedsBean> activelikeds;
    private List<PassiveliekdsBean> passiveliekds;

    //获取点赞列表（我的点赞）
    public List<String> getActiveList(String uid) {
        // equals is called on each entry's agreeruid, so uid may be null but agreeruid must not
        // be.
        List<String> activeList = new ArrayList<>();
        if (activelikeds != null) {
            for (ActivelikedsBean item : activelikeds) {
                // A matching entry whose agreeds is null does not stop the loop; the search moves
                // on to later entries, and the first match with a list wins.
                if (item.getAgreeruid().equals(uid) && item.getAgreeds() != null) {//当前用户点赞记录
                    activeList.addAll(item.getAgreeds());
                    break;
                }
            }
        }
        return activeList;
    }

    //获取被点赞列表（点赞我的）
    public List<String> getPassiveList(String uid) {
        // Same lookup as getActiveList, keyed on agreeduid and returning agreers.
        List<String> passiveList = new ArrayList<>();
        if (passiveliekds != null) {
            for (PassiveliekdsBean item : passiveliekds) {
                if (item.getAgreeduid().equals(uid) && item.getAgreers() != null) {//当前用户被点赞记录
                    passiveList.addAll(item.getAgreers());
                    break;
                }
            }
        }
        return passiveList;
    }

    /**
     * Unlike the lookup helpers, this returns the raw list, which is null when the JSON has no
     * such field.
     */
    public List<ActivelikedsBean> getActivelikeds() {
        return activelikeds;
    }

    public void setActivelikeds(List<ActivelikedsBean> activelikeds) {
        this.activelikeds = activelikeds;
    }

    public List<PassiveliekdsBean> getPassiveliekds() {
        return passiveliekds;
    }

    public void setPassiveliekds(List<PassiveliekdsBean> passiveliekds) {
        this.passiveliekds = passiveliekds;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public static class ActivelikedsBean {

        private String agreeruid;
        private List<String> agreeds;

        public String getAgreeruid() {
            return agreeruid;
        }

        public void setAgreeruid(String agreeruid) {
            this.agreeruid = agreeruid;
        }

        public List<String> getAgreeds() {
            return agreeds;
        }

        public void setAgreeds(List<String> agreeds) {
            this.agreeds = agreeds;
        }
    }

    public static class PassiveliekdsBean {

        private String agreeduid;
        private List<String> agreers;

        public String getAgreeduid() {
            return agreeduid;
        }

        public void setAgreeduid(String agreeduid) {
            this.agreeduid = agreeduid;
        }

        public List<String> getAgreers() {
            return agreers;
        }

        public void setAgreers(List<String> agreers) {
            this.agreers = agreers;
        }
    }
}
