/*
 * Describes a two-level question layout: bigList holds top-level entries with an id, a name, an
 * integer Sort and a smallList of per-question entries that carry answer text, ids, a number
 * string, an option count and a type code. Getters and setters pass values straight through, so
 * the class neither orders anything by Sort nor checks any value.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean;

import java.util.List;

public class SchoolPaperSortModel {

	/**
	 * Null until set; callers iterating it must handle null as well as an empty list.
	 */
	private List<BigListBean> bigList;

	public List<BigListBean> getBigList() {
		return bigList;
	}

	public void setBigList(List<BigListBean> bigList) {
		this.bigList = bigList;
	}

	public static class BigListBean {
		private String Id;
		private String Name;
		private List<SmallListBean> smallList;
		/**
		 * Only stored here; any ordering by it has to be done by the caller.
		 */
		private int Sort;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public List<SmallListBean> getSmallList() {
			return smallList;
		}

		public void setSmallList(List<SmallListBean> smallList) {
			this.smallList = smallList;
		}

		public int getSort() {
			return Sort;
		}

		public void setSort(int sort) {
			Sort = sort;
		}

		public static class SmallListBean {
			private String Answer;
			private String BigQuestionId;
			private String CutHtmlId;
			private String Id;
			/**
			 * Kept as a String, so if compared as text "10" sorts before "2".
			 */
			private String Number;
			private int OptionCount;
			private int TypeCode;

			public String getAnswer() {
				return Answer;
			}

			public void setAnswer(String answer) {
				Answer = answer;
			}

			public String getBigQuestionId() {
				return BigQuestionId;
			}

			public void setBigQuestionId(String bigQuestionId) {
				BigQuestionId = bigQuestionId;
			}

			public String getCutHtmlId() {
				return CutHtmlId;
			}

			public void setCutHtmlId(String cutHtmlId) {
				CutHtmlId = cutHtmlId;
			}

			public String getId() {
				return Id;
			}

			public void setId(String id) {
				Id = id;
			}

			public String getNumber() {
				return Number;
			}

			public void setNumber(String number) {
				Number = number;
			}

			public int getOptionCount() {
				return OptionCount;
			}

			public void setOptionCount(int optionCount) {
				OptionCount = optionCount;
			}

			public int getTypeCode() {
				return TypeCode;
			}

			public void setTypeCode(int typeCode) {
				TypeCode = typeCode;
			}
		}
	}
}
