/*
 * Holds a list of opportunity records, each a flat set of string fields covering title, type and
 * sale state, publisher, customer, industry, location and two sets of product file references.
 * MyCustomerOpportunityEntity2 is a non-static inner class, so each record carries a hidden
 * reference to the MyCustomerOpportunityEntity it was created through. Because both classes are
 * Serializable, serializing one record also writes that enclosing object and every other record in
 * its list. No method derives or checks a value; each getter returns exactly what was last set, or
 * null.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCustomerOpportunityEntity implements Serializable {
	/**
	 * Typed as ArrayList rather than List, so setData accepts only an ArrayList; it is null until
	 * set, and getData returns this same list, so edits made through it change this object.
	 */
	private ArrayList<MyCustomerOpportunityEntity2> Data;

	public ArrayList<MyCustomerOpportunityEntity2> getData() {
		return Data;
	}

	public void setData(ArrayList<MyCustomerOpportunityEntity2> data) {
		Data = data;
	}

	/**
	 * Creating a record needs an existing enclosing instance, written as outer.new
	 * MyCustomerOpportunityEntity2(); a record cannot be created from a static context without
	 * one.
	 */
	public class MyCustomerOpportunityEntity2 implements Serializable {
		private String Title;// 标题
		/**
		 * Each code field has a matching name field (Type and TypeName, State and StateName,
		 * ShelvesFlag and ShelvesFlagName); the two are set independently, so changing a code here
		 * does not update its name.
		 */
		private String Type;// 类型编号
		private String TypeName;// 类型名称 下拉选编号
		private String State;// 销售状态编号
		private String StateName;// 销售状态名称 下拉选编号
		private String ShelvesFlag;// 上下拉状态编号
		private String ShelvesFlagName;// 上下拉状态名称 下拉选编号
		private String KeyID;// 信息编号(主键)
		/**
		 * Stored as a string, so sorting by it is lexical: for example "9" sorts after "10"
		 * because '9' is greater than '1', and dates sort chronologically only if every value uses
		 * the same zero-padded layout.
		 */
		private String PublishDate;// 发布日期
		private String PublishManCode;// 发布人编号
		private String PublishMan;// 发布人姓名
		private String AttestationID;// 客户认证编号
		private String CustomerID;// 客户编号
		private String ParkID;// 园编号
		private String ShopsID;// 商场编号
		private String CustomerName;// 客户名称
		/**
		 * Kept as a string here, while IndustryEntity2 holds the group and industry IDs as int;
		 * matching the two means parsing, and Integer.parseInt throws NumberFormatException on
		 * null or non-digit text.
		 */
		private String IndustryGroupID;// 所属行业分组编号
		private String IndustryGroupName;// 所属行业分组名称
		private String IndustryID;// 所行业编号
		private String IndustryName;// 所行业名称
		private String Province;// 省份
		private String City;// 城市
		private String County;// 县/城区
		private String ProvinceID;// 省份编号
		private String CityID;// 城市编号
		private String CountyID;// 县/城区编号
		private String Adress;// 地址
		private String PublishContent;// 发布内容
		private String OpportunityID;// 机会编号(外键)
		private String MinProduceID;// 最小消息编号
		private String ServerID;// 主服务器文件编号
		private String ProductFileName;// 产品(本地)文件夹名
		private String ProductServerFileName;// 产品服务器文件夹名
		/**
		 * The a-suffixed fields mirror OpportunityID, ServerID, ProductFileName and
		 * ProductServerFileName as a second set; nothing in this class ties the two sets together
		 * or checks that both are filled.
		 */
		private String OpportunityIDa;// 机会编号(外键)
		private String ServerIDa;// 第二条主服务器文件编号
		private String ProductFileNamea;// 第二条产品(本地)文件夹名
		private String ProductServerFileNamea;// 第二条产品服务器文件夹名
		private String PServerUrl;// 获取图片路径

		/**
		 * The stored IDs are separate fields from the Province, City and County names, and nothing
		 * here keeps an ID and its name in step.
		 */
		public String getProvinceID() {
			return ProvinceID;
		}

		public String getCityID() {
			return CityID;
		}

		public String getCountyID() {
			return CountyID;
		}

		public String getProvince() {
			return Province;
		}

		public void setProvince(String province) {
			Province = province;
		}

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		public String getCounty() {
			return County;
		}

		public void setCounty(String county) {
			County = county;
		}

		public String getAdress() {
			return Adress;
		}

		public void setAdress(String adress) {
			Adress = adress;
		}

		public String getServerID() {
			return ServerID;
		}

		public void setServerID(String serverID) {
			ServerID = serverID;
		}

		public String getProductFileName() {
			return ProductFileName;
		}

		public void setProductFileName(String productFileName) {
			ProductFileName = productFileName;
		}

		public String getProductServerFileName() {
			return ProductServerFileName;
		}

		public void setProductServerFileName(String productServerFileName) {
			ProductServerFileName = productServerFileName;
		}

		public String getOpportunityID() {
			return OpportunityID;
		}

		public void setOpportunityID(String opportunityID) {
			OpportunityID = opportunityID;
		}

		/**
		 * The key is a string, so compare it with equals, not ==, when looking a record up.
		 */
		public String getKeyID() {
			return KeyID;
		}

		public void setKeyID(String keyID) {
			KeyID = keyID;
		}

		public String getOpportunityIDa() {
			return OpportunityIDa;
		}

		public void setOpportunityIDa(String opportunityIDa) {
			OpportunityIDa = opportunityIDa;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getType() {
			return Type;
		}

		public void setType(String type) {
			Type = type;
		}

		public String getTypeName() {
			return TypeName;
		}

		public void setTypeName(String typeName) {
			TypeName = typeName;
		}

		public String getState() {
			return State;
		}

		public void setState(String state) {
			State = state;
		}

		public String getStateName() {
			return StateName;
		}

		public void setStateName(String stateName) {
			StateName = stateName;
		}

		public String getShelvesFlag() {
			return ShelvesFlag;
		}

		public void setShelvesFlag(String shelvesFlag) {
			ShelvesFlag = shelvesFlag;
		}

		public String getShelvesFlagName() {
			return ShelvesFlagName;
		}

		public void setShelvesFlagName(String shelvesFlagName) {
			ShelvesFlagName = shelvesFlagName;
		}

		public String getPublishDate() {
			return PublishDate;
		}

		public void setPublishDate(String publishDate) {
			PublishDate = publishDate;
		}

		public String getPublishManCode() {
			return PublishManCode;
		}

		public void setPublishManCode(String publishManCode) {
			PublishManCode = publishManCode;
		}

		public String getPublishMan() {
			return PublishMan;
		}

		public void setPublishMan(String publishMan) {
			PublishMan = publishMan;
		}

		public String getAttestationID() {
			return AttestationID;
		}

		public void setAttestationID(String attestationID) {
			AttestationID = attestationID;
		}

		public String getCustomerID() {
			return CustomerID;
		}

		public void setCustomerID(String customerID) {
			CustomerID = customerID;
		}

		public String getParkID() {
			return ParkID;
		}

		public void setParkID(String parkID) {
			ParkID = parkID;
		}

		public String getShopsID() {
			return ShopsID;
		}

		public void setShopsID(String shopsID) {
			ShopsID = shopsID;
		}

		public String getCustomerName() {
			return CustomerName;
		}

		public void setCustomerName(String customerName) {
			CustomerName = customerName;
		}

		public String getIndustryGroupID() {
			return IndustryGroupID;
		}

		public void setIndustryGroupID(String industryGroupID) {
			IndustryGroupID = industryGroupID;
		}

		public String getIndustryGroupName() {
			return IndustryGroupName;
		}

		public void setIndustryGroupName(String industryGroupName) {
			IndustryGroupName = industryGroupName;
		}

		public String getIndustryID() {
			return IndustryID;
		}

		public void setIndustryID(String industryID) {
			IndustryID = industryID;
		}

		public String getIndustryName() {
			return IndustryName;
		}

		public void setIndustryName(String industryName) {
			IndustryName = industryName;
		}

		public String getPublishContent() {
			return PublishContent;
		}

		public void setPublishContent(String publishContent) {
			PublishContent = publishContent;
		}

		public String getMinProduceID() {
			return MinProduceID;
		}

		public void setMinProduceID(String minProduceID) {
			MinProduceID = minProduceID;
		}

		public String getServerIDa() {
			return ServerIDa;
		}

		public void setServerIDa(String serverIDa) {
			ServerIDa = serverIDa;
		}

		public String getProductFileNamea() {
			return ProductFileNamea;
		}

		public void setProductFileNamea(String productFileNamea) {
			ProductFileNamea = productFileNamea;
		}

		public String getProductServerFileNamea() {
			return ProductServerFileNamea;
		}

		public void setProductServerFileNamea(String productServerFileNamea) {
			ProductServerFileNamea = productServerFileNamea;
		}

		public String getPServerUrl() {
			return PServerUrl;
		}

		public void setPServerUrl(String pServerUrl) {
			PServerUrl = pServerUrl;
		}

	}
}
