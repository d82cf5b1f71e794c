/*
 * Holds one search result record: descriptive text fields, integer counters, a Degree value and
 * Groups, a list of key/value entries whose values are lists of JYTiKuQuesModel questions. Every
 * accessor reads or writes its field directly, so lists are stored and returned by reference and
 * nothing is validated.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean;

import androidx.annotation.Keep;

import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;

import java.util.List;

@Keep
public class JyeooSearchDataBean {

	/**
	 * Numeric fields start at 0 and string and list fields at null until set, so callers cannot
	 * tell an unset count from a real zero.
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
	private String Title;
	private int ViewCount;
	private int Year;
	/**
	 * Null until setGroups is called; callers must handle null as well as an empty list.
	 */
	private List<GroupsBean> Groups;

	@Keep
	public static class GroupsBean {
		private String Key;
		/**
		 * May be null or empty; getValue returns the stored list itself, so changes made through
		 * it show in this bean.
		 */
		private List<JYTiKuQuesModel> Value;

		public String getKey() {
			return Key;
		}

		public List<JYTiKuQuesModel> getValue() {
			return Value;
		}

		public void setKey(String Key) {
			this.Key = Key;
		}

		public void setValue(List<JYTiKuQuesModel> Value) {
			this.Value = Value;
		}
	}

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

	public List<GroupsBean> getGroups() {
		return Groups;
	}

	public void setGroups(List<GroupsBean> Groups) {
		this.Groups = Groups;
	}
}
