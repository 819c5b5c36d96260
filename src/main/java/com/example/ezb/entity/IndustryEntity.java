/*
 * Holds a result string and a list of industry entries, each with group and industry identifiers,
 * names and a boolean flag. IndustryEntity2 is a non-static inner class, so every entry keeps a
 * hidden reference to the IndustryEntity that created it; because both are Serializable, writing
 * one entry also writes that enclosing object and its whole list.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行业实体类
 * 
 */
public class IndustryEntity implements Serializable {
	private String succes;
	private List<IndustryEntity2> Data;

	/**
	 * 返回结果
	 */
	public String getSucces() {
		return succes;
	}

	/**
	 * 返回结果
	 */
	public void setSucces(String succes) {
		this.succes = succes;
	}

	/**
	 * 返回的数据
	 */
	public List<IndustryEntity2> getData() {
		return Data;
	}

	/**
	 * 返回的数据
	 */
	public void setData(List<IndustryEntity2> Data) {
		this.Data = Data;
	}

	/**
	 * 内部类
	 */
	public class IndustryEntity2 implements Serializable {
		/**
		 * The int IDs default to 0 on a new entry, so a 0 read back cannot be told apart from a
		 * value that was never set.
		 */
		private int IndustryGroupID;
		private String IndustryGroupName;
		private int IndustryID;
		private String IndustryCode;
		private String IndustryName;
		/**
		 * The only field given an initial value; it stays false until setFlag is called.
		 */
		private boolean flag = false;
		public boolean isFlag() {
			return flag;
		}
		public void setFlag(boolean flag) {
			this.flag = flag;
		}
		/**
		 * 行业分组编号
		 */
		public int getIndustryGroupID() {
			return IndustryGroupID;
		}

		/**
		 * 行业分组编号
		 */
		public void setIndustryGroupID(int IndustryGroupID) {
			this.IndustryGroupID = IndustryGroupID;
		}

		/**
		 * 行业分组名称
		 */
		public String getIndustryGroupName() {
			return IndustryGroupName;
		}

		/**
		 * 行业分组名称
		 */
		public void setIndustryGroupName(String IndustryGroupName) {
			this.IndustryGroupName = IndustryGroupName;
		}

		/**
		 * 行业编号
		 */
		public int getIndustryID() {
			return IndustryID;
		}

		/**
		 * 行业编号
		 */
		public void setIndustryID(int IndustryID) {
			this.IndustryID = IndustryID;
		}

		/**
		 * 行业代码
		 */
		public String getIndustryCode() {
			return IndustryCode;
		}

		/**
		 * 行业代码
		 */
		public void setIndustryCode(String IndustryCode) {
			this.IndustryCode = IndustryCode;
		}

		/**
		 * 行业名称
		 */
		public String getIndustryName() {
			return IndustryName;
		}

		/**
		 * 行业名称
		 */
		public void setIndustryName(String IndustryName) {
			this.IndustryName = IndustryName;
		}

	}
}
