/*
 * Holds a list of offers, each with the offering party, an amount and a remark as plain strings;
 * the static nested entry class is Serializable even though its holder is not.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.List;

public class ObstacleRepairOfferEntity {
	private List<ObstacleRepairOfferEntity2> Data;

	public List<ObstacleRepairOfferEntity2> getData() {
		return Data;
	}

	public void setData(List<ObstacleRepairOfferEntity2> data) {
		Data = data;
	}

	/**
	 * ObstacleRepairOfferEntity2 is a static nested class, so an entry serializes without the
	 * outer object, which is not Serializable.
	 */
	public static class ObstacleRepairOfferEntity2 implements Serializable {
		private String OfferMan;
		/**
		 * The amount is text, so arithmetic needs parsing first; new BigDecimal("") throws
		 * NumberFormatException and a null throws NullPointerException.
		 */
		private String OfferAmount;
		private String OfferRemark;

		public String getOfferMan() {
			return OfferMan;
		}

		public void setOfferMan(String offerMan) {
			OfferMan = offerMan;
		}

		public String getOfferAmount() {
			return OfferAmount;
		}

		public void setOfferAmount(String offerAmount) {
			OfferAmount = offerAmount;
		}

		public String getOfferRemark() {
			return OfferRemark;
		}

		public void setOfferRemark(String offerRemark) {
			OfferRemark = offerRemark;
		}
	}
}
