/*
 * Wraps a list of electricity charge lines, each a CostQueryElecDetailEntity2 holding six String
 * values such as meter code and charge money. The line class is an inner, non-static class, so a
 * line can only be created through an existing CostQueryElecDetailEntity instance and keeps a
 * hidden reference to it.
 */
package com.example.ezb.entity;

import java.util.List;

public class CostQueryElecDetailEntity {
	private List<CostQueryElecDetailEntity2> Data;
	
	public List<CostQueryElecDetailEntity2> getData() {
		return Data;
	}
	
	public void setData(List<CostQueryElecDetailEntity2> data) {
		Data = data;
	}

	/**
	 * Because this class is not static, its constructor implicitly takes the enclosing instance as
	 * its first argument, and reflective creation has to supply that instance.
	 */
	public class CostQueryElecDetailEntity2{
		private String ElecCalType;
		private String ChargeTypeCode;
		private String MeterCode;
		private String ElecQuotient;
		/**
		 * Values are Strings, so arithmetic requires parsing, and nothing here checks that the
		 * text is numeric.
		 */
		private String ElecValue;
		private String ChargeMoney;
		
		public String getElecCalType() {
			return ElecCalType;
		}
		public void setElecCalType(String elecCalType) {
			ElecCalType = elecCalType;
		}
		public String getChargeTypeCode() {
			return ChargeTypeCode;
		}
		public void setChargeTypeCode(String chargeTypeCode) {
			ChargeTypeCode = chargeTypeCode;
		}
		public String getMeterCode() {
			return MeterCode;
		}
		public void setMeterCode(String meterCode) {
			MeterCode = meterCode;
		}
		public String getElecQuotient() {
			return ElecQuotient;
		}
		public void setElecQuotient(String elecQuotient) {
			ElecQuotient = elecQuotient;
		}
		public String getElecValue() {
			return ElecValue;
		}
		public void setElecValue(String elecValue) {
			ElecValue = elecValue;
		}
		public String getChargeMoney() {
			return ChargeMoney;
		}
		public void setChargeMoney(String chargeMoney) {
			ChargeMoney = chargeMoney;
		}
		
	}
	
}
