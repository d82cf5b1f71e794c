/*
 * Holds one class-record row: title, pattern, id and type are fixed at construction, while label
 * and value are set later through the chaining withValue, and formatText renders the value through
 * the pattern.
 */
package com.brasavia.launcher.classRecord;

public class ClassRecordInfo {

        public String title;
        public String label = "";
        public String value = "";
        public String type;
        public String id;
        private String pattern;

        public ClassRecordInfo(String title, String pattern, String id, String type) {
            this.title = title;
            this.pattern = pattern;
            this.id = id;
            this.type = type;
        }

        /**
         * value starts empty, so before withValue runs a pattern like "%s min" yields " min".
         */
        public String formatText() {
            return String.format(pattern, value);
        }
        public ClassRecordInfo withValue(String label,String value) {
            this.value = value;
            this.label = label;
            return  this;
        }

}
