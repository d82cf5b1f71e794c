/*
 * Models a class group and its students for an expandable list with two row types. The outer bean
 * extends AbstractExpandableItem, reports level 0 and item type 0, and holds class fields plus a
 * students list; each StudentsBean reports item type 1. setStudents only stores the field: nothing
 * in this class copies it into the sub-items that AbstractExpandableItem keeps.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StudySituationBean extends AbstractExpandableItem<StudySituationBean.StudentsBean> implements MultiItemEntity {

    private String class_name;
    private int type;
    private String id;
    private int class_type;
    private String gradeName;
    private List<StudentsBean> students;
    /**
     * total is whatever was set and has no link to students.size().
     */
    private int total;

    public String getClass_name() {
        return class_name;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public int getClass_type() {
        return class_type;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * Fixed at 0 for every instance, so all class rows share one tree depth.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Class rows return 0 and StudentsBean returns 1; a multi-type adapter picks a layout from
     * these, so the two values must stay distinct.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class StudentsBean implements MultiItemEntity {

        private String create_time;
        private String realname;
        private String id;
        private String avatar;

        public String getCreate_time() {
            return create_time;
        }

        /**
         * There is no setter for watch_time, so it reads 0 unless something writes the field
         * directly.
         */
        public long getWatch_time() {
            return watch_time;
        }

        private long watch_time;

        public String getRealname() {
            return realname;
        }

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
