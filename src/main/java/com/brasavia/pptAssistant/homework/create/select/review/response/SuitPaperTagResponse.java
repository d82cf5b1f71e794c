/*
 * Wraps one DataBean listing the filter values tied to a subject: integer years, company strings
 * and ProvincesBean entries, each pairing a display name with an _id string. Every member is an
 * unchecked accessor, so any list left unset is null rather than empty.
 */
package com.brasavia.pptAssistant.homework.create.select.review.response;

import java.util.List;

public class SuitPaperTagResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String subject;
        /**
         * Elements are boxed Integer values, so unboxing a null entry into an int would throw
         * NullPointerException.
         */
        private List<Integer> years;
        private List<String> companies;
        private List<ProvincesBean> provinces;

        public List<String> getCompanies() {
            return companies;
        }

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }

        public String getSubject() {
            return subject;
        }

        public List<Integer> getYears() {
            return years;
        }

        public void setCompanies(List<String> companies) {
            this.companies = companies;
        }

        public void setProvinces(List<ProvincesBean> provinces) {
            this.provinces = provinces;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setYears(List<Integer> years) {
            this.years = years;
        }

        public static class ProvincesBean {
            private String name;
            /**
             * Kept apart from name; nothing here checks either value for uniqueness or emptiness.
             */
            private String _id;

            public String getName() {
                return name;
            }

            public String get_id() {
                return _id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }
}
