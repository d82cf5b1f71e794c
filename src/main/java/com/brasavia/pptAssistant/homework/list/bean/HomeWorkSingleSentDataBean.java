/*
 * Plain data holder for one assigned homework item; every field is public and read or written
 * directly, with no logic. The defaults differ from Java's: remarks starts as an empty string
 * rather than null, and ReportConfig.state starts as "2".
 */
package com.brasavia.pptAssistant.homework.list.bean;

/**
 * 单个类型布置作业数据
 */

public class HomeWorkSingleSentDataBean {

    public String title;
    public String subjectId;

    /**
     * 作业ID
     */
    public String id;

    /**
     * 1 普通作业2 智能作业
     */
    public int hwtype;

    /**
     * hwqz(普通),hwjc(精准),hwtk(同步),...... 字段代表作业类型
     */
    public String hwtypecode;
    public String endtime;
    public String sendtime;
    public String createTime;
    public int iscompleted;
    public int hwSendType;
    public int isFillAuto;

    //是否自动提交 1 是 0否
    public int isAutoSubmit;

    //答案公布方式 (1 手动公布 2 自动公布)
    public int anwserPublishType;
    public String anwsertime;
    public String schoolId;
    public String teaid;
    public String classids;
    public String classnames;
    public String cardid;
    public String paperId;
    /**
     * 1主观 2客观
     */
    public int obj_or_sub;
    public String remarks = "";

    public int creattype;

    public String leaderWorkId;

    public int stucount;

    public int submitcount;

    public int completecount;

    /**
     * ReportConfig is a non-static inner class, so creating one outside the bean needs an
     * enclosing instance, as in bean.new ReportConfig().
     */
    public class ReportConfig {

        public String dictCode;

        public String expireTime;

        public String state = "2";


    }

    public ReportConfig reportConfig;

    // 是否允许查询学生作业情况
    public int isPermission;

    public String allReviseCount;

    public String overReviseCount;

    /**是否指定学生推送*/
    public int isAppointStu;

    /***创建人 0 教研员 1老师*/
    public int firstType;
}
