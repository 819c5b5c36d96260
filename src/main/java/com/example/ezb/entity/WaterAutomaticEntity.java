/*
 * Holds a list of meter readings, each with a meter code, type, coefficient, start and end
 * readings and the period's usage, all kept as strings. WaterAutomaticEntity2 is a non-static
 * inner class, and neither class is Serializable.
 */
package com.example.ezb.entity;

import java.util.List;

public class WaterAutomaticEntity {
	private List<WaterAutomaticEntity2> Data;

	public List<WaterAutomaticEntity2> getData() {
		return Data;
	}

	public void setData(List<WaterAutomaticEntity2> data) {
		Data = data;
	}

	public class WaterAutomaticEntity2 {
		private String MeterCode;// 抄表编码
		private String WaterTypeCode;// 水表类型
		private String WaterQuotient;// 系数
		private String PeriodMeterValue;// 抄表期开始读数
		private String MeterValue;// 抄表期结束读数
		/**
		 * Stored as given: nothing here computes it from PeriodMeterValue, MeterValue or
		 * WaterQuotient, so those values can disagree with it unless callers check.
		 */
		private String CurWater;// 本期用水量

		public String getMeterCode() {
			return MeterCode;
		}

		public void setMeterCode(String meterCode) {
			MeterCode = meterCode;
		}

		public String getWaterTypeCode() {
			return WaterTypeCode;
		}

		public void setWaterTypeCode(String waterTypeCode) {
			WaterTypeCode = waterTypeCode;
		}

		public String getWaterQuotient() {
			return WaterQuotient;
		}

		public void setWaterQuotient(String waterQuotient) {
			WaterQuotient = waterQuotient;
		}

		public String getPeriodMeterValue() {
			return PeriodMeterValue;
		}

		public void setPeriodMeterValue(String periodMeterValue) {
			PeriodMeterValue = periodMeterValue;
		}

		public String getMeterValue() {
			return MeterValue;
		}

		public void setMeterValue(String meterValue) {
			MeterValue = meterValue;
		}

		public String getCurWater() {
			return CurWater;
		}

		public void setCurWater(String curWater) {
			CurWater = curWater;
		}

	}
}
