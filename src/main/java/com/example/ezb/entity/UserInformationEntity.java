/*
 * Holds a list of user records carrying identity, contact, company, membership and service-period
 * fields, all as strings. UserInformationEntity2 is a non-static inner class, so each record holds
 * a hidden reference to the UserInformationEntity it came from. Unlike most entry classes in this
 * package, neither class implements Serializable, so writing these objects with ObjectOutputStream
 * throws NotSerializableException.
 */
package com.example.ezb.entity;

import java.util.List;

public class UserInformationEntity {
	private List<UserInformationEntity2> Data;

	public List<UserInformationEntity2> getData() {
		return Data;
	}

	public void setData(List<UserInformationEntity2> data) {
		Data = data;
	}

	/**
	 * Creating a record needs an enclosing instance, as in outer.new UserInformationEntity2().
	 */
	public class UserInformationEntity2 {
		private String ClientId;
		private String ChinaName;
		private String LoginName;
		private String PassWord;
		private String Email;
		private String OfficeTel;
		private String Mobile;
		private String ImageUrl;
		private String ClientName;// 企业名称
		private String Login;// 企业登录账号
		private String ParkId;// 所在园区编号
         private String UserType;//会员类型
         /**
          * The service dates are strings with no parsing here. Comparing them, for instance
          * chargeCurDate against chargeEndDate, is left to callers, and as text they order
          * correctly only when every date shares one fixed-width layout.
          */
         private String  chargeBeginDate;//开始服务日期
         private String  chargeEndDate;//结束服务日期
         private String  chargeCurDate;//当前日期
         private String  noChargeendDate;//非收费时间期限
         
         
         /**
          * A string, so test it with "1".equals(getIsChargeFlag()), which returns false instead of
          * throwing when the flag is null.
          */
         private String isChargeFlag;//是否收费标识1:收费,0:非收费
         private String RingAccount;//座席号
         
         
         
         public String getRingAccount() {
			return RingAccount;
		}

		public void setRingAccount(String RingAccount) {
			this.RingAccount = RingAccount;
		}

		/**
		 * The accessors add an Is prefix to a field already named isChargeFlag, so bean tools that
		 * derive property names from getters see the property as isChargeFlag.
		 */
		public String getIsChargeFlag() {
			return isChargeFlag;
		}

		public void setIsChargeFlag(String isChargeFlag) {
			this.isChargeFlag = isChargeFlag;
		}

		/**
		 * These accessors keep the lower-case "end", so the derived property name is
		 * noChargeendDate, not noChargeEndDate.
		 */
		public String getNoChargeendDate() {
			return noChargeendDate;
		}

		public void setNoChargeendDate(String noChargeendDate) {
			this.noChargeendDate = noChargeendDate;
		}

		public String getChargeBeginDate() {
			return chargeBeginDate;
		}

		public void setChargeBeginDate(String chargeBeginDate) {
			this.chargeBeginDate = chargeBeginDate;
		}

		public String getChargeEndDate() {
			return chargeEndDate;
		}

		public void setChargeEndDate(String chargeEndDate) {
			this.chargeEndDate = chargeEndDate;
		}

		public String getChargeCurDate() {
			return chargeCurDate;
		}

		public void setChargeCurDate(String chargeCurDate) {
			this.chargeCurDate = chargeCurDate;
		}

		public String getUserType() {
			return UserType;
		}

		public void setUserType(String userType) {
			UserType = userType;
		}

		public String getClientName() {
			return ClientName;
		}

		public void setClientName(String clientName) {
			ClientName = clientName;
		}

		public String getLogin() {
			return Login;
		}

		public void setLogin(String login) {
			Login = login;
		}

		public String getParkId() {
			return ParkId;
		}

		public void setParkId(String parkId) {
			ParkId = parkId;
		}

		public String getClientId() {
			return ClientId;
		}

		public void setClientId(String ClientId) {
			this.ClientId = ClientId;
		}

		public String getChinaName() {
			return ChinaName;
		}

		public void setChinaName(String ChinaName) {
			this.ChinaName = ChinaName;
		}

		public String getLoginName() {
			return LoginName;
		}

		public void setLoginName(String LoginName) {
			this.LoginName = LoginName;
		}

		public String getPassWord() {
			return PassWord;
		}

		public void setPassWord(String PassWord) {
			this.PassWord = PassWord;
		}

		public String getEmail() {
			return Email;
		}

		public void setEmail(String Email) {
			this.Email = Email;
		}

		public String getOfficeTel() {
			return OfficeTel;
		}

		public void setOfficeTel(String OfficeTel) {
			this.OfficeTel = OfficeTel;
		}

		public String getMobile() {
			return Mobile;
		}

		public void setMobile(String Mobile) {
			this.Mobile = Mobile;
		}

		public String getImageUrl() {
			return ImageUrl;
		}

		public void setImageUrl(String ImageUrl) {
			this.ImageUrl = ImageUrl;
		}
	}
}
