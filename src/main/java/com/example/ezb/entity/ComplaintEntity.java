/*
 * Holds a list of complaint records and one image URL string, as a plain bean whose fields are
 * read and written only through getters and setters. Each record is a ComplaintEntity2 with
 * fifteen String fields. Nothing here parses, validates or converts those fields, so empty, null
 * or malformed values pass through unchanged. The outer object keeps only the list reference and
 * the URL, and no method depends on another being called first.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class ComplaintEntity {
	/**
	 * Null until setData runs. getData hands back this same list object, so anything added to or
	 * removed from it is seen by every holder of this entity.
	 */
	private List<ComplaintEntity2> Data;
	/**
	 * One URL for the whole object, held apart from the per-record image URLs in ComplaintEntity2.
	 */
	private String ImageUrl;
	
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	/**
	 * Static nested class, so an instance serializes without a ComplaintEntity. Field names keep their mixed capitalisation because the
	 * accessors are written against them.
	 */
	public static class ComplaintEntity2 implements Serializable{
		private String ComplaintId;
		private String ClientName;
		private String ComplaintMan;
		private String ComplaintImageManName;
		private String ComplaintImageManUrl;
		private String ComplaintName;
		private String ComplaintType;
		private String ComplaintDescription;
		private String ComplaintImageName;
		private String ComplaintImageUrl;
		private String CreateTime;
		/**
		 * The only field that starts lower-case. Any reflective lookup by exact field name must
		 * use distributeFlag, not DistributeFlag.
		 */
		private String distributeFlag;
		private String States;
		/**
		 * The accessors for this field and DQYS keep the all-capital spelling (getZYS, setDQYS),
		 * so a rename has to touch the field, getter and setter together.
		 */
		private String ZYS;
		private String DQYS;
		
		public String getDQYS() {
			return DQYS;
		}
		public void setDQYS(String dQYS) {
			DQYS = dQYS;
		}
		public String getZYS() {
			return ZYS;
		}
		public void setZYS(String zYS) {
			ZYS = zYS;
		}
		public String getStates() {
			return States;
		}
		/**
		 * The parameter has the same name as the field, so this. is required here. Without it the
		 * parameter would be assigned to itself and the field would stay unchanged.
		 */
		public void setStates(String States) {
			this.States = States;
		}
		public String getDistributeFlag() {
			return distributeFlag;
		}
		public void setDistributeFlag(String distributeFlag) {
			this.distributeFlag = distributeFlag;
		}
		public String getComplaintId() {
			return ComplaintId;
		}
		public void setComplaintId(String complaintId) {
			ComplaintId = complaintId;
		}
		public String getClientName() {
			return ClientName;
		}
		public void setClientName(String clientName) {
			ClientName = clientName;
		}
		public String getComplaintMan() {
			return ComplaintMan;
		}
		public void setComplaintMan(String complaintMan) {
			ComplaintMan = complaintMan;
		}
		public String getComplaintImageManName() {
			return ComplaintImageManName;
		}
		public void setComplaintImageManName(String complaintImageManName) {
			ComplaintImageManName = complaintImageManName;
		}
		public String getComplaintImageManUrl() {
			return ComplaintImageManUrl;
		}
		public void setComplaintImageManUrl(String complaintImageManUrl) {
			ComplaintImageManUrl = complaintImageManUrl;
		}
		public String getComplaintName() {
			return ComplaintName;
		}
		public void setComplaintName(String complaintName) {
			ComplaintName = complaintName;
		}
		public String getComplaintType() {
			return ComplaintType;
		}
		public void setComplaintType(String complaintType) {
			ComplaintType = complaintType;
		}
		public String getComplaintDescription() {
			return ComplaintDescription;
		}
		public void setComplaintDescription(String complaintDescription) {
			ComplaintDescription = complaintDescription;
		}
		public String getComplaintImageName() {
			return ComplaintImageName;
		}
		public void setComplaintImageName(String complaintImageName) {
			ComplaintImageName = complaintImageName;
		}
		public String getComplaintImageUrl() {
			return ComplaintImageUrl;
		}
		public void setComplaintImageUrl(String complaintImageUrl) {
			ComplaintImageUrl = complaintImageUrl;
		}
		public String getCreateTime() {
			return CreateTime;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
		
	}
	public List<ComplaintEntity2> getData() {
		return Data;
	}
	public void setData(List<ComplaintEntity2> data) {
		Data = data;
	}
	
	
}
