/*
 * Wraps a list of meter readings. Each is an inner ElecAutomaticEntity2 with fifteen String
 * fields: meter code, electricity and water type codes and quotients, a period value and a current
 * value, and those two values again split into A, B, C and D parts. No method relates the split
 * values to the unsplit ones or computes anything from them. Every value is stored and returned
 * exactly as given.
 */
package com.example.ezb.entity;

import java.util.List;

public class ElecAutomaticEntity{
	
	/**
	 * Null until setData runs. The stored list is returned as is, so changes made through getData
	 * reach this entity.
	 */
	private List<ElecAutomaticEntity2> Data;
	
	public List<ElecAutomaticEntity2> getData() {
		return Data;
	}

	public void setData(List<ElecAutomaticEntity2> data) {
		Data = data;
	}

	/**
	 * Not static, so each reading is bound to an outer ElecAutomaticEntity, and reflective
	 * creation must pass that instance to the constructor.
	 */
	public class ElecAutomaticEntity2{
		private String MeterCode;
		private String ElecTypeCode;
		private String WaterTypeCode;
		/**
		 * Every reading carries both an electricity and a water quotient beside a single meter
		 * code, and either one may stay null.
		 */
		private String ElecQuotient;
		private String WaterQuotient;
		/**
		 * PeriodMeterValue pairs by name with MeterValue, and each lettered period field pairs
		 * with the MeterValue field of the same letter. Nothing enforces that both halves of a
		 * pair are set.
		 */
		private String PeriodMeterValue;
		private String MeterValue;
		/**
		 * The underscore suffix carries into the accessors, for example getPeriodMeterValue_A. The
		 * letter must therefore match across field, getter and setter when any of them is renamed.
		 */
		private String PeriodMeterValue_A;	
		private String PeriodMeterValue_B;	
		private String PeriodMeterValue_C;	
		private String PeriodMeterValue_D;
		private String MeterValue_A;
		private String MeterValue_B;
		private String MeterValue_C;
		private String MeterValue_D;
		public String getMeterCode() {
			return MeterCode;
		}
		public void setMeterCode(String meterCode) {
			MeterCode = meterCode;
		}
		public String getElecTypeCode() {
			return ElecTypeCode;
		}
		public void setElecTypeCode(String elecTypeCode) {
			ElecTypeCode = elecTypeCode;
		}
		public String getWaterTypeCode() {
			return WaterTypeCode;
		}
		public void setWaterTypeCode(String waterTypeCode) {
			WaterTypeCode = waterTypeCode;
		}
		public String getElecQuotient() {
			return ElecQuotient;
		}
		public void setElecQuotient(String elecQuotient) {
			ElecQuotient = elecQuotient;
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
		public String getPeriodMeterValue_A() {
			return PeriodMeterValue_A;
		}
		public void setPeriodMeterValue_A(String periodMeterValue_A) {
			PeriodMeterValue_A = periodMeterValue_A;
		}
		public String getPeriodMeterValue_B() {
			return PeriodMeterValue_B;
		}
		public void setPeriodMeterValue_B(String periodMeterValue_B) {
			PeriodMeterValue_B = periodMeterValue_B;
		}
		public String getPeriodMeterValue_C() {
			return PeriodMeterValue_C;
		}
		public void setPeriodMeterValue_C(String periodMeterValue_C) {
			PeriodMeterValue_C = periodMeterValue_C;
		}
		public String getPeriodMeterValue_D() {
			return PeriodMeterValue_D;
		}
		public void setPeriodMeterValue_D(String periodMeterValue_D) {
			PeriodMeterValue_D = periodMeterValue_D;
		}
		public String getMeterValue_A() {
			return MeterValue_A;
		}
		public void setMeterValue_A(String meterValue_A) {
			MeterValue_A = meterValue_A;
		}
		public String getMeterValue_B() {
			return MeterValue_B;
		}
		public void setMeterValue_B(String meterValue_B) {
			MeterValue_B = meterValue_B;
		}
		public String getMeterValue_C() {
			return MeterValue_C;
		}
		public void setMeterValue_C(String meterValue_C) {
			MeterValue_C = meterValue_C;
		}
		public String getMeterValue_D() {
			return MeterValue_D;
		}
		public void setMeterValue_D(String meterValue_D) {
			MeterValue_D = meterValue_D;
		}
		
	}
	
}
