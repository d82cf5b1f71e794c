/*
 * Holder pairing a userid and username with a connect value, all public fields filled by the
 * constructor.
 */
package com.brasavia.launcher.class_member.bean;

public class ClassStudentBean {
    public ClassStudentBean(String userid, String username, String connect) {
        this.userid = userid;
        this.username = username;
        this.connect = connect;
    }

    public String userid;
    public String username;
    public String connect;
}
