/*
 * Wraps a list of water charge lines. Each is a CostQueryWaterDetailEntity2 with seven String
 * values: cold and hot water values, charge type code, meter code, quotient, water type code and
 * charge money. The line class is inner, so instances belong to an enclosing
 * CostQueryWaterDetailEntity and cannot be built without one.
 */
package com.example.ezb.entity;

import java.util.List;

public class CostQueryWaterDetailEntity {
	
	/**
	 * Null until setData stores a list, and getData returns that same list object.
	 */
	private List<CostQueryWaterDetailEntity2> Data;
	
	public List<CostQueryWaterDetailEntity2> getData() {
		return Data;
	}

	public void setData(List<CostQueryWaterDetailEntity2> data) {
		Data = data;
	}

	/**
	 * Not static, so reflective creation has to supply the outer instance, and each line keeps a
	 * reference to it.
	 */
	public class CostQueryWaterDetailEntity2{
		/**
		 * Cold and hot values live in two fields of one line rather than in separate lines. Both
		 * are null until set.
		 */
		private String ColdWaterValue;
		private String HeatWaterValue;
		private String ChargeTypeCode;
		private String MeterCode;
		private String WaterQuotient;
		private String WaterTypeCode;
		private String ChargeMoney;
		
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
		public String getWaterQuotient() {
			return WaterQuotient;
		}
		public void setWaterQuotient(String waterQuotient) {
			WaterQuotient = waterQuotient;
		}
		public String getWaterTypeCode() {
			return WaterTypeCode;
		}
		public void setWaterTypeCode(String waterTypeCode) {
			WaterTypeCode = waterTypeCode;
		}
		public String getColdWaterValue() {
			return ColdWaterValue;
		}
		public void setColdWaterValue(String coldWaterValue) {
			ColdWaterValue = coldWaterValue;
		}
		public String getHeatWaterValue() {
			return HeatWaterValue;
		}
		public void setHeatWaterValue(String heatWaterValue) {
			HeatWaterValue = heatWaterValue;
		}
		public String getChargeMoney() {
			return ChargeMoney;
		}
		public void setChargeMoney(String chargeMoney) {
			ChargeMoney = chargeMoney;
		}
		
	}
	
}
