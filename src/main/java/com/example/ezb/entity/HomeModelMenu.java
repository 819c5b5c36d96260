/*
 * Holds an image URL and a list of menu entries, each with a type code, type name, its own image
 * URL and an address, all kept as plain strings with no validation.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class HomeModelMenu {
	private String ImageUrl;
	/**
	 * Null until setData is called; getData hands back this same list rather than a copy.
	 */
	private List<HomeModelMenu2> Data;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String ImageUrl) {
		this.ImageUrl = ImageUrl;
	}

	public List<HomeModelMenu2> getData() {
		return Data;
	}

	public void setData(List<HomeModelMenu2> Data) {
		this.Data = Data;
	}

	/**
	 * HomeModelMenu2 is a static nested class, so an entry serializes without its HomeModelMenu,
	 * which is not Serializable.
	 */
	public static class HomeModelMenu2 implements Serializable {
		private String MenuTypeCode;
		private String MenuTypeName;
		/**
		 * Separate from the outer ImageUrl: setting one never changes the other.
		 */
		private String ImageUrl;
		private String UrlAddr;

		public String getMenuTypeCode() {
			return MenuTypeCode;
		}

		public void setMenuTypeCode(String MenuTypeCode) {
			this.MenuTypeCode = MenuTypeCode;
		}

		public String getMenuTypeName() {
			return MenuTypeName;
		}

		public void setMenuTypeName(String MenuTypeName) {
			this.MenuTypeName = MenuTypeName;
		}

		public String getImageUrl() {
			return ImageUrl;
		}

		public void setImageUrl(String ImageUrl) {
			this.ImageUrl = ImageUrl;
		}

		public String getUrlAddr() {
			return UrlAddr;
		}

		public void setUrlAddr(String UrlAddr) {
			this.UrlAddr = UrlAddr;
		}

	}
}
