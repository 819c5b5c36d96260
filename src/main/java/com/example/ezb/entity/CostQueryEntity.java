/*
 * Holds a list of cost summary rows, one CostQueryEntity2 per row, each made of twenty String
 * fields for names, dates and amounts. The row constructor fills every field with an empty string,
 * so a fresh row returns "" rather than null from each getter until a setter stores something
 * else. The row class is static and Serializable, so it can be built and serialized without an
 * outer CostQueryEntity.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class CostQueryEntity{
	/**
	 * Null until setData runs. The list is shared, not copied, in both directions.
	 */
	private List<CostQueryEntity2> Data;
	
	
	public List<CostQueryEntity2> getData() {
		return Data;
	}


	public void setData(List<CostQueryEntity2> data) {
		Data = data;
	}


	public static class CostQueryEntity2 implements Serializable{
		private String custCode;
		private String custName;
		private String startTime;
		private String endTime;
		/**
		 * total, totalOne and totalTwo are stored exactly as given. Nothing here sums the other
		 * amounts or checks that they match.
		 */
		private String total;
		private String workshopRent;
		private String dormRent;
		private String monageMoney;
		private String liftMoney;
		private String otherMoney;
		private String totalOne;
		private String elecMoney;
		/**
		 * The only field that starts upper-case. setWaterMoney assigns it without this. because
		 * its parameter, waterMoney, differs in case.
		 */
		private String WaterMoney;
		private String rentTaxMoney;
		/**
		 * The odd spelling is repeated in getCodlWaterTaxMoney and setCodlWaterTaxMoney, so
		 * renaming only one of the three breaks the others' callers.
		 */
		private String codlWaterTaxMoney;
		private String hotWaterTaxMoney;
		private String elecTaxMoney;
		private String totalTwo;
		private String lastMonthMoney;
		private String other;
		
		/**
		 * Presets all twenty fields to "". For example, new CostQueryEntity2().getTotal() returns
		 * "" and getTotal().length() is 0, where without this line the call would throw
		 * NullPointerException.
		 */
		public CostQueryEntity2(){
			custCode = "";
			custName = "";
			startTime = "";
			endTime = "";
			total = "";
			workshopRent = "";
			dormRent = "";
			monageMoney = "";
			liftMoney = "";
			otherMoney = "";
			totalOne = "";
			elecMoney = "";
			WaterMoney = "";
			rentTaxMoney = "";
			codlWaterTaxMoney = "";
			hotWaterTaxMoney = "";
			elecTaxMoney = "";
			totalTwo = "";
			lastMonthMoney = "";
			other = "";
		}

		public String getCustCode() {
			return custCode;
		}

		/**
		 * No setter guards against null, so passing null undoes the empty-string default for that
		 * one field.
		 */
		public void setCustCode(String custCode) {
			this.custCode = custCode;
		}

		public String getCustName() {
			return custName;
		}

		public void setCustName(String custName) {
			this.custName = custName;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getWorkshopRent() {
			return workshopRent;
		}

		public void setWorkshopRent(String workshopRent) {
			this.workshopRent = workshopRent;
		}

		public String getDormRent() {
			return dormRent;
		}

		public void setDormRent(String dormRent) {
			this.dormRent = dormRent;
		}

		public String getMonageMoney() {
			return monageMoney;
		}

		public void setMonageMoney(String monageMoney) {
			this.monageMoney = monageMoney;
		}

		public String getLiftMoney() {
			return liftMoney;
		}

		public void setLiftMoney(String liftMoney) {
			this.liftMoney = liftMoney;
		}

		public String getOtherMoney() {
			return otherMoney;
		}

		public void setOtherMoney(String otherMoney) {
			this.otherMoney = otherMoney;
		}

		public String getTotalOne() {
			return totalOne;
		}

		public void setTotalOne(String totalOne) {
			this.totalOne = totalOne;
		}

		public String getElecMoney() {
			return elecMoney;
		}

		public void setElecMoney(String elecMoney) {
			this.elecMoney = elecMoney;
		}

		public String getWaterMoney() {
			return WaterMoney;
		}

		public void setWaterMoney(String waterMoney) {
			WaterMoney = waterMoney;
		}

		public String getRentTaxMoney() {
			return rentTaxMoney;
		}

		public void setRentTaxMoney(String rentTaxMoney) {
			this.rentTaxMoney = rentTaxMoney;
		}

		public String getCodlWaterTaxMoney() {
			return codlWaterTaxMoney;
		}

		public void setCodlWaterTaxMoney(String codlWaterTaxMoney) {
			this.codlWaterTaxMoney = codlWaterTaxMoney;
		}

		public String getHotWaterTaxMoney() {
			return hotWaterTaxMoney;
		}

		public void setHotWaterTaxMoney(String hotWaterTaxMoney) {
			this.hotWaterTaxMoney = hotWaterTaxMoney;
		}

		public String getElecTaxMoney() {
			return elecTaxMoney;
		}

		public void setElecTaxMoney(String elecTaxMoney) {
			this.elecTaxMoney = elecTaxMoney;
		}

		public String getTotalTwo() {
			return totalTwo;
		}

		public void setTotalTwo(String totalTwo) {
			this.totalTwo = totalTwo;
		}

		public String getLastMonthMoney() {
			return lastMonthMoney;
		}

		public void setLastMonthMoney(String lastMonthMoney) {
			this.lastMonthMoney = lastMonthMoney;
		}

		public String getOther() {
			return other;
		}

		public void setOther(String other) {
			this.other = other;
		}
		
	}
	
}
