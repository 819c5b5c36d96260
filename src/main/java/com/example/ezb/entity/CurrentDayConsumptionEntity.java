/*
 * Wraps a list of entries, each an inner CurrentDayConsumptionEntity2 holding ElecNo, AmountTotal
 * and PriceMode as Strings with no conversion.
 */
package com.example.ezb.entity;

import java.util.List;

public class CurrentDayConsumptionEntity{
	
	private List<CurrentDayConsumptionEntity2> Data;
	
	public List<CurrentDayConsumptionEntity2> getData() {
		return Data;
	}

	public void setData(List<CurrentDayConsumptionEntity2> data) {
		Data = data;
	}

	/**
	 * A non-static inner class, so instances need an enclosing CurrentDayConsumptionEntity. All
	 * three fields stay null until their setters run.
	 */
	public class CurrentDayConsumptionEntity2{
		private String ElecNo;
		private String AmountTotal;
		private String PriceMode;
		public String getElecNo() {
			return ElecNo;
		}
		public void setElecNo(String elecNo) {
			ElecNo = elecNo;
		}
		public String getAmountTotal() {
			return AmountTotal;
		}
		public void setAmountTotal(String amountTotal) {
			AmountTotal = amountTotal;
		}
		public String getPriceMode() {
			return PriceMode;
		}
		public void setPriceMode(String priceMode) {
			PriceMode = priceMode;
		}
		
	}
	
}
