/*
 * Carries a list of complaint replies plus one image URL string, as a getter/setter bean. Each
 * ComplaintReplyEntity2 stores nine String fields for one reply. The outer class holds only the
 * list reference and the URL, so a caller reads the replies by calling getData, checking for null
 * and iterating.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class ComplaintReplyEntity {
	/**
	 * Stored by reference: setData replaces it without copying, and getData returns this exact
	 * list.
	 */
	private List<ComplaintReplyEntity2> Data;
	private String ImageUrl;
	
	
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	/**
	 * Static nested class, so a reply serializes on its own. Every field is a String and defaults
	 * to null.
	 */
	public static class ComplaintReplyEntity2 implements Serializable{
		
		private String ReplyCode;
		private String ReplyMan;
		private String ReplyAccountType;
		private String ReplyDescription;
		private String ReplyImageName;
		private String ReplyImageUrl;
		private String ReplyImageManName;
		private String ReplyImageManUrl;
		/**
		 * Kept as text with no format check, so any date parsing or chronological ordering is left
		 * to whoever reads it.
		 */
		private String ReplyDate;
		
		public String getReplyMan() {
			return ReplyMan;
		}
		public void setReplyMan(String replyMan) {
			ReplyMan = replyMan;
		}
		public String getReplyCode() {
			return ReplyCode;
		}
		public void setReplyCode(String replyCode) {
			ReplyCode = replyCode;
		}
		public String getReplyImageManName() {
			return ReplyImageManName;
		}
		public void setReplyImageManName(String replyImageManName) {
			ReplyImageManName = replyImageManName;
		}
		public String getReplyImageManUrl() {
			return ReplyImageManUrl;
		}
		public void setReplyImageManUrl(String replyImageManUrl) {
			ReplyImageManUrl = replyImageManUrl;
		}
		public String getReplyAccountType() {
			return ReplyAccountType;
		}
		public void setReplyAccountType(String replyAccountType) {
			ReplyAccountType = replyAccountType;
		}
		public String getReplyDescription() {
			return ReplyDescription;
		}
		public void setReplyDescription(String replyDescription) {
			ReplyDescription = replyDescription;
		}
		public String getReplyImageName() {
			return ReplyImageName;
		}
		public void setReplyImageName(String replyImageName) {
			ReplyImageName = replyImageName;
		}
		public String getReplyImageUrl() {
			return ReplyImageUrl;
		}
		public void setReplyImageUrl(String replyImageUrl) {
			ReplyImageUrl = replyImageUrl;
		}
		public String getReplyDate() {
			return ReplyDate;
		}
		public void setReplyDate(String replyDate) {
			ReplyDate = replyDate;
		}
	}
	public List<ComplaintReplyEntity2> getData() {
		return Data;
	}
	public void setData(List<ComplaintReplyEntity2> data) {
		Data = data;
	}
	
	
}
