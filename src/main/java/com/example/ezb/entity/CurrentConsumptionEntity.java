/*
 * Wraps a list of consumption entries. Each is an inner CurrentConsumptionEntity2 with a date and
 * two consumption values, all kept as Strings without parsing.
 */
package com.example.ezb.entity;

import java.util.List;

public class CurrentConsumptionEntity{
	private List<CurrentConsumptionEntity2> Data;
	
	public List<CurrentConsumptionEntity2> getData() {
		return Data;
	}
	
	public void setData(List<CurrentConsumptionEntity2> data) {
		Data = data;
	}

	/**
	 * Inner class, so each entry needs an existing CurrentConsumptionEntity to be created and
	 * keeps a reference to it.
	 */
	public class CurrentConsumptionEntity2{
		private String ConsumptionDate;
		private String Consumption;
		/**
		 * A String like the other fields, so any numeric use must parse it first.
		 */
		private String ConsumptionBackFloat;
		
		public String getConsumptionDate() {
			return ConsumptionDate;
		}
		public void setConsumptionDate(String consumptionDate) {
			ConsumptionDate = consumptionDate;
		}
		public String getConsumption() {
			return Consumption;
		}
		public void setConsumption(String consumption) {
			Consumption = consumption;
		}
		public String getConsumptionBackFloat() {
			return ConsumptionBackFloat;
		}
		public void setConsumptionBackFloat(String consumptionBackFloat) {
			ConsumptionBackFloat = consumptionBackFloat;
		}
		
	}
	
}
