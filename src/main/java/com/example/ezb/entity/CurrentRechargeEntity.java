/*
 * Wraps a list of recharge entries. Each is an inner CurrentRechargeEntity2 recording a date-time,
 * RechargeFloat, RechargeBackFloat and a ReceivablesMan value, all as Strings.
 */
package com.example.ezb.entity;

import java.util.List;

public class CurrentRechargeEntity{
	
	/**
	 * Null until setData stores a list, and getData returns that same list, not a copy.
	 */
	private List<CurrentRechargeEntity2> Data;
	
	public List<CurrentRechargeEntity2> getData() {
		return Data;
	}


	public void setData(List<CurrentRechargeEntity2> data) {
		Data = data;
	}


	/**
	 * Inner class tied to an enclosing CurrentRechargeEntity. Its fields default to null and
	 * accept any String without checks.
	 */
	public class CurrentRechargeEntity2{
		private String RechargeDateTime;
		private String RechargeFloat;
		private String RechargeBackFloat;
		private String ReceivablesMan;
		public String getRechargeFloat() {
			return RechargeFloat;
		}
		public void setRechargeFloat(String rechargeFloat) {
			RechargeFloat = rechargeFloat;
		}
		public String getRechargeDateTime() {
			return RechargeDateTime;
		}
		public void setRechargeDateTime(String rechargeDateTime) {
			RechargeDateTime = rechargeDateTime;
		}
		public String getRechargeBackFloat() {
			return RechargeBackFloat;
		}
		public void setRechargeBackFloat(String rechargeBackFloat) {
			RechargeBackFloat = rechargeBackFloat;
		}
		public String getReceivablesMan() {
			return ReceivablesMan;
		}
		public void setReceivablesMan(String receivablesMan) {
			ReceivablesMan = receivablesMan;
		}
		
	}
	
}
