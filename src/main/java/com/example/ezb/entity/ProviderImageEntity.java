/*
 * Holds one image URL plus a list of icon entries, each made of seven strings with plain getters
 * and setters. Its IconImage has the same fields as HomeImageEntity.IconImage but is a separate
 * type, so an entry of one cannot go into the other's list without being copied field by field.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class ProviderImageEntity {
	private String ImageUrl;
	/**
	 * Null until setData is called; getData returns this same list, so changes made through it
	 * show up here.
	 */
	private List<IconImage> Data;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String ImageUrl) {
		this.ImageUrl = ImageUrl;
	}

	public List<IconImage> getData() {
		return Data;
	}

	public void setData(List<IconImage> Data) {
		this.Data = Data;
	}

	/**
	 * 内部类
	 */
	public static class IconImage implements Serializable {
		private String AppFlag;
		private String Tel;
		private String Funcation;
		private String TCode;
		private String TName;
		private String Img;
		private String Url;


		public String getAppFlag() {
			return AppFlag;
		}

		public void setAppFlag(String appFlag) {
			this.AppFlag = appFlag;
		}

		public String getTel() {
			return Tel;
		}

		public void setTel(String Tel) {
			this.Tel = Tel;
		}

		public String getFuncation() {
			return Funcation;
		}

		public void setFuncation(String funcation) {
			this.Funcation = funcation;
		}

		public String getTCode() {
			return TCode;
		}

		public void setTCode(String TCode) {
			this.TCode = TCode;
		}

		public String getTName() {
			return TName;
		}

		public void setTName(String TName) {
			this.TName = TName;
		}

		public String getImg() {
			return Img;
		}

		public void setImg(String img) {
			this.Img = img;
		}

		public String getUrl() {
			return Url;
		}

		public void setUrl(String url) {
			this.Url = url;
		}
	}
}
