/*
 * Holds an image URL and a list of repair requests, each with its project, requester, description,
 * wanted date, attached images, status and supplier fields, all plain strings stored exactly as
 * set. Every setter just assigns its argument, so no value is parsed, trimmed or checked here.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class ObstacleRepairEntity {
	/**
	 * Separate from each entry's RepairImageUrl; no code here combines the two.
	 */
	private String ImageUrl;
	private List<ObstacleRepairEntity2> Data;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public List<ObstacleRepairEntity2> getData() {
		return Data;
	}

	public void setData(List<ObstacleRepairEntity2> data) {
		Data = data;
	}

	/**
	 * ObstacleRepairEntity2 is a static nested class, so an entry serializes without its
	 * ObstacleRepairEntity, which is not Serializable.
	 */
	public static class ObstacleRepairEntity2 implements Serializable {
		private String RepairId;// 报修编号
		private String RepairProject;// 报修项目
		private String RepairMan;// 报修人
		private String ClientName;// 报修园区名称
		/**
		 * A string, not a date type; any parsing or comparison of the wanted date happens in
		 * callers.
		 */
		private String HopeRepairDate;// 期望报修日期
		private String RepairDescription;// 报修描述
		private String RepairImageName;// 图片名称（,分隔）
		private String RepairImageUrl;// 图片地址（;分隔）
		private String CreateMan;// 提交人编号
		private String CreateTime;// 提交时间
		/**
		 * Compare status strings by calling equals on the constant, because an unset entry holds
		 * null and States.equals(...) would then throw NullPointerException.
		 */
		private String States;// 报修状态
		private String ZYS;// 最优供应商
		private String DQYS;// 当前供应商
		/**
		 * Unlike the other fields it starts with a lower-case letter, so code that looks fields up
		 * by name must use this exact spelling.
		 */
		private String distributeFlag;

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

		public void setStates(String States) {
			this.States = States;
		}

		public String getDistributeFlag() {
			return distributeFlag;
		}

		public void setDistributeFlag(String distributeFlag) {
			this.distributeFlag = distributeFlag;
		}

		public String getRepairId() {
			return RepairId;
		}

		public void setRepairId(String repairId) {
			RepairId = repairId;
		}

		public String getRepairProject() {
			return RepairProject;
		}

		public void setRepairProject(String repairProject) {
			RepairProject = repairProject;
		}

		public String getRepairMan() {
			return RepairMan;
		}

		public void setRepairMan(String repairMan) {
			RepairMan = repairMan;
		}

		public String getClientName() {
			return ClientName;
		}

		public void setClientName(String clientName) {
			ClientName = clientName;
		}

		public String getHopeRepairDate() {
			return HopeRepairDate;
		}

		public void setHopeRepairDate(String hopeRepairDate) {
			HopeRepairDate = hopeRepairDate;
		}

		public String getRepairDescription() {
			return RepairDescription;
		}

		public void setRepairDescription(String repairDescription) {
			RepairDescription = repairDescription;
		}

		public String getRepairImageName() {
			return RepairImageName;
		}

		public void setRepairImageName(String repairImageName) {
			RepairImageName = repairImageName;
		}

		/**
		 * Returns the whole delimited string. Names and URLs use different separators and are
		 * stored in separate fields, so a caller pairing them must split each on its own
		 * delimiter; nothing here keeps their counts equal.
		 */
		public String getRepairImageUrl() {
			return RepairImageUrl;
		}

		public void setRepairImageUrl(String repairImageUrl) {
			RepairImageUrl = repairImageUrl;
		}

		public String getCreateMan() {
			return CreateMan;
		}

		public void setCreateMan(String createMan) {
			CreateMan = createMan;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

	}
}
