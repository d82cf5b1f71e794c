/*
 * Holds one page of suit-paper search results: paging counters, the list of result entries and a
 * list of key strings. The nested DataBean describes one paper, and JyeooSuitPaperAdapter reads
 * its Title, SourceName and Year for each row. The accessors hand back and store the same
 * references, so a caller that changes a returned list changes this object.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.bean;

import java.util.List;

public class SearchResultDataBean {
    /**
     * Count, PageIndex and PageSize are plain ints with no range checks, and any that are never
     * set stay 0.
     */
    private int Count;
    private int PageIndex;
    private int PageSize;
    /**
     * Each list stays null until its setter is called, so callers must check it before iterating.
     */
    private List<DataBean> Data;
    private List<String> Keys;

    public int getCount() {
        return Count;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public List<String> getKeys() {
        return Keys;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setKeys(List<String> Keys) {
        this.Keys = Keys;
    }

    /**
     * One paper entry in a result page. The suit-paper row adapter reads only Title, SourceName
     * and Year; the other fields are only stored and returned here.
     */
    public static class DataBean {
        /**
         * Degree is the only floating-point field; the counters are ints, and the names, ID and
         * title are Strings.
         */
        private double Degree;
        private int DownCount;
        private String EditionName;
        private int FavoriteCount;
        private String GradeName;
        private String ID;
        private String RegionName;
        private int Score;
        private String SourceName;
        private int Subject;
        private String TermName;
        private int Times;
        /**
         * The row adapter passes Title through Html.fromHtml, so any markup in it is reduced to
         * plain text for display.
         */
        private String Title;
        private int ViewCount;
        /**
         * Year is an int, so a missing value reads as 0 and the row shows "0".
         */
        private int Year;
        /**
         * The unbounded wildcard element type means items read from Groups are plain Objects, and
         * nothing but null can be added through this reference.
         */
        private List<?> Groups;

        public double getDegree() {
            return Degree;
        }

        public int getDownCount() {
            return DownCount;
        }

        public String getEditionName() {
            return EditionName;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public String getGradeName() {
            return GradeName;
        }

        public String getID() {
            return ID;
        }

        public String getRegionName() {
            return RegionName;
        }

        public int getScore() {
            return Score;
        }

        public String getSourceName() {
            return SourceName;
        }

        public int getSubject() {
            return Subject;
        }

        public String getTermName() {
            return TermName;
        }

        public int getTimes() {
            return Times;
        }

        public String getTitle() {
            return Title;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public int getYear() {
            return Year;
        }

        public List<?> getGroups() {
            return Groups;
        }

        public void setDegree(double Degree) {
            this.Degree = Degree;
        }

        public void setDownCount(int DownCount) {
            this.DownCount = DownCount;
        }

        public void setEditionName(String EditionName) {
            this.EditionName = EditionName;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setRegionName(String RegionName) {
            this.RegionName = RegionName;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public void setSourceName(String SourceName) {
            this.SourceName = SourceName;
        }

        public void setSubject(int Subject) {
            this.Subject = Subject;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        public void setGroups(List<?> Groups) {
            this.Groups = Groups;
        }
    }
}
