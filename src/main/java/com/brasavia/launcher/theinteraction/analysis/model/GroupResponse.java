/*
 * Gson model of a grouping result: an id plus a list of groups, each with a group name and a list
 * of student entries. Both list getters return a fresh empty list instead of null, so callers can
 * loop without null checks, but items added to that empty list are not stored on the object.
 */
package com.brasavia.launcher.theinteraction.analysis.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupResponse {
    /**
     * Gson reads this field from "workid" or "topicid", and writes it back as "workid".
     */
    @SerializedName(alternate = "topicid", value = "workid")
    private String topicid;
    private List<GrouplistBean> grouplist;

    public List<GrouplistBean> getGrouplist() {
        if (grouplist == null) {
            return new ArrayList<>();
        }
        return grouplist;
    }

    public void setGrouplist(List<GrouplistBean> grouplist) {
        this.grouplist = grouplist;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public static class GrouplistBean {

        private String group;
        private List<String> stulist;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public List<String> getStulist() {
            if (stulist == null) {
                return new ArrayList<>();
            }
            return stulist;
        }

        public void setStulist(List<String> stulist) {
            this.stulist = stulist;
        }
    }
}
