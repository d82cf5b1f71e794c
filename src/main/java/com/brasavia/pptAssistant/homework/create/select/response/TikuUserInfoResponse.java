/*
 * Carries a nested, mutable holder: the outer object wraps one DataBean, which holds an int
 * schooling stage, subject and textbook-version strings, and an AreaInfoBean with province, city
 * and county names. Every member is a plain getter or setter with no checks, so an unset nested
 * object stays null and a caller must test getData() and then getArea_info() before reading
 * deeper.
 */
package com.brasavia.pptAssistant.homework.create.select.response;

public class TikuUserInfoResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setArea_info is called; its three name fields are independent strings with no
         * validation.
         */
        private AreaInfoBean area_info;
        /**
         * Stored as a bare int, so it reads 0 when never set, and no range is enforced here.
         */
        private int schooling_stage;
        private String subject;
        /**
         * Spelled texbook_ver in the field, getter and setter alike, so the three must keep
         * matching names when edited.
         */
        private String texbook_ver;

        public AreaInfoBean getArea_info() {
            return area_info;
        }

        public int getSchooling_stage() {
            return schooling_stage;
        }

        public String getSubject() {
            return subject;
        }

        public String getTexbook_ver() {
            return texbook_ver;
        }

        public void setArea_info(AreaInfoBean area_info) {
            this.area_info = area_info;
        }

        public void setSchooling_stage(int schooling_stage) {
            this.schooling_stage = schooling_stage;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTexbook_ver(String texbook_ver) {
            this.texbook_ver = texbook_ver;
        }

        public static class AreaInfoBean {
            private String city_name;
            private String county;
            private String province_name;

            public String getCity_name() {
                return city_name;
            }

            public String getCounty() {
                return county;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }
        }
    }
}
