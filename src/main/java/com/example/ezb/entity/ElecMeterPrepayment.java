/*
 * Holds a list of records whose every value is a String, with plain get and set access and no
 * logic of its own. ElecMeterPrepayment wraps one ArrayList of ElecMeterPrepayment2 records in its
 * Data field. Each record carries 101 String fields: twelve numbered groups of the same eight
 * names, plus five unnumbered DN fields. Nothing is parsed, checked or computed, so a value set on
 * a field is returned unchanged by its getter and any field not set reads as null. The only order
 * calls need is that a value is set before it is read.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The wrapper has only the implicit no-argument constructor and does not implement Serializable,
 * so Java serialization can be applied to an ElecMeterPrepayment2 element but not to this object
 * itself.
 */
public class ElecMeterPrepayment {
	/**
	 * Starts as null, and nothing here creates a list, so getData returns null until setData is
	 * called. Java names are case-sensitive, which is why the field Data and the parameter data in
	 * setData are distinct.
	 */
	private ArrayList<ElecMeterPrepayment2> Data;

	/**
	 * Returns the stored list reference itself, so adding or removing elements through the result
	 * changes what this object holds, and two wrappers given the same list share it.
	 */
	public ArrayList<ElecMeterPrepayment2> getData() {
		return Data;
	}

	/**
	 * Stores the given list as is, with no copy and no null check, so passing null returns the
	 * wrapper to its starting state. If the parameter were renamed to Data, this line would assign
	 * the parameter to itself and the field would stay unchanged.
	 */
	public void setData(ArrayList<ElecMeterPrepayment2> data) {
		Data = data;
	}

	/**
	 * A static nested class, so an instance carries no reference to an ElecMeterPrepayment.
	 * Each instance has twelve groups of eight fields, numbered 1 to 12, plus the five DN fields
	 * at the end.
	 */
	public static class ElecMeterPrepayment2 implements Serializable {
		// Data数组
		private String QCJE1;
		private String BQCZ1;
		private String BQXF1;
		private String BQTK1;
		private String QMJE1;
		private String ZCZJE1;
		private String ZXFJE1;
		private String ZTKJE1;

		/**
		 * Group 2 repeats group 1's eight names in the same order with the suffix 2. Every group
		 * up to 12 follows this pattern, so the suffix alone tells which group a field belongs to.
		 */
		private String QCJE2;
		private String BQCZ2;
		private String BQXF2;
		private String BQTK2;
		private String QMJE2;
		private String ZCZJE2;
		private String ZXFJE2;
		private String ZTKJE2;

		private String QCJE3;
		private String BQCZ3;
		private String BQXF3;
		private String BQTK3;
		private String QMJE3;
		private String ZCZJE3;
		private String ZXFJE3;
		private String ZTKJE3;

		private String QCJE4;
		private String BQCZ4;
		private String BQXF4;
		private String BQTK4;
		private String QMJE4;
		private String ZCZJE4;
		private String ZXFJE4;
		private String ZTKJE4;

		private String QCJE5;
		private String BQCZ5;
		private String BQXF5;
		private String BQTK5;
		private String QMJE5;
		private String ZCZJE5;
		private String ZXFJE5;
		private String ZTKJE5;
		
		private String QCJE6;
		private String BQCZ6;
		private String BQXF6;
		private String BQTK6;
		private String QMJE6;
		private String ZCZJE6;
		private String ZXFJE6;
		private String ZTKJE6;
		
		private String QCJE7;
		private String BQCZ7;
		private String BQXF7;
		private String BQTK7;
		private String QMJE7;
		private String ZCZJE7;
		private String ZXFJE7;
		private String ZTKJE7;
		
		private String QCJE8;
		private String BQCZ8;
		private String BQXF8;
		private String BQTK8;
		private String QMJE8;
		private String ZCZJE8;
		private String ZXFJE8;
		private String ZTKJE8;
		
		private String QCJE9;
		private String BQCZ9;
		private String BQXF9;
		private String BQTK9;
		private String QMJE9;
		private String ZCZJE9;
		private String ZXFJE9;
		private String ZTKJE9;
		
		private String QCJE10;
		private String BQCZ10;
		private String BQXF10;
		private String BQTK10;
		private String QMJE10;
		private String ZCZJE10;
		private String ZXFJE10;
		private String ZTKJE10;
		
		private String QCJE11;
		private String BQCZ11;
		private String BQXF11;
		private String BQTK11;
		private String QMJE11;
		private String ZCZJE11;
		private String ZXFJE11;
		private String ZTKJE11;
		
		/**
		 * Group 12 is the last numbered group. The groups are separate named fields rather than an
		 * array, so code cannot loop over them by index. Reading all twelve QCJE values, for
		 * example, takes twelve distinct calls from getQCJE1 to getQCJE12, and adding a thirteenth
		 * group means adding eight fields and sixteen accessors.
		 */
		private String QCJE12;
		private String BQCZ12;
		private String BQXF12;
		private String BQTK12;
		private String QMJE12;
		private String ZCZJE12;
		private String ZXFJE12;
		private String ZTKJE12;
		
		//末尾
		private String DNQC;
		/**
		 * The DN fields have no group number and share no name with the per-group fields, so each
		 * exists once per record; DNQC is declared just above.
		 */
		private String DNQM;
		private String DNCZ;
		private String DNXF;
		private String DNTK;

	

		/**
		 * Every getter below returns its field unchanged. No conversion happens, so a number
		 * stored here is still text, and a caller doing arithmetic must parse it and handle null
		 * first. For example, after setQCJE1("12.50"), getQCJE1() returns that same "12.50"
		 * string.
		 */
		public String getQCJE1() {
			return QCJE1;
		}

		/**
		 * Every setter stores the given String as is, null included, with no validation. The
		 * parameter starts with a lowercase letter so its name differs from the field's; if the
		 * two matched, the assignment would target the parameter and the field would keep its old
		 * value.
		 */
		public void setQCJE1(String qCJE1) {
			QCJE1 = qCJE1;
		}

		public String getBQCZ1() {
			return BQCZ1;
		}

		public void setBQCZ1(String bQCZ1) {
			BQCZ1 = bQCZ1;
		}

		public String getBQXF1() {
			return BQXF1;
		}

		public void setBQXF1(String bQXF1) {
			BQXF1 = bQXF1;
		}

		public String getBQTK1() {
			return BQTK1;
		}

		public void setBQTK1(String bQTK1) {
			BQTK1 = bQTK1;
		}

		public String getQMJE1() {
			return QMJE1;
		}

		public void setQMJE1(String qMJE1) {
			QMJE1 = qMJE1;
		}

		public String getZCZJE1() {
			return ZCZJE1;
		}

		public void setZCZJE1(String zCZJE1) {
			ZCZJE1 = zCZJE1;
		}

		public String getZXFJE1() {
			return ZXFJE1;
		}

		public void setZXFJE1(String zXFJE1) {
			ZXFJE1 = zXFJE1;
		}

		public String getZTKJE1() {
			return ZTKJE1;
		}

		public void setZTKJE1(String zTKJE1) {
			ZTKJE1 = zTKJE1;
		}

		/**
		 * Group 2 accessors start here. Each group's sixteen methods follow the same
		 * getter-then-setter order as group 1, one pair per field.
		 */
		public String getQCJE2() {
			return QCJE2;
		}

		public void setQCJE2(String qCJE2) {
			QCJE2 = qCJE2;
		}

		public String getBQCZ2() {
			return BQCZ2;
		}

		public void setBQCZ2(String bQCZ2) {
			BQCZ2 = bQCZ2;
		}

		public String getBQXF2() {
			return BQXF2;
		}

		public void setBQXF2(String bQXF2) {
			BQXF2 = bQXF2;
		}

		public String getBQTK2() {
			return BQTK2;
		}

		public void setBQTK2(String bQTK2) {
			BQTK2 = bQTK2;
		}

		public String getQMJE2() {
			return QMJE2;
		}

		public void setQMJE2(String qMJE2) {
			QMJE2 = qMJE2;
		}

		public String getZCZJE2() {
			return ZCZJE2;
		}

		public void setZCZJE2(String zCZJE2) {
			ZCZJE2 = zCZJE2;
		}

		public String getZXFJE2() {
			return ZXFJE2;
		}

		public void setZXFJE2(String zXFJE2) {
			ZXFJE2 = zXFJE2;
		}

		public String getZTKJE2() {
			return ZTKJE2;
		}

		public void setZTKJE2(String zTKJE2) {
			ZTKJE2 = zTKJE2;
		}

		public String getQCJE3() {
			return QCJE3;
		}

		/**
		 * Setting a field in one group leaves every other group untouched. For example,
		 * setQCJE3("7") changes only QCJE3, while getQCJE2 and getQCJE4 keep returning their own
		 * values.
		 */
		public void setQCJE3(String qCJE3) {
			QCJE3 = qCJE3;
		}

		public String getBQCZ3() {
			return BQCZ3;
		}

		public void setBQCZ3(String bQCZ3) {
			BQCZ3 = bQCZ3;
		}

		public String getBQXF3() {
			return BQXF3;
		}

		public void setBQXF3(String bQXF3) {
			BQXF3 = bQXF3;
		}

		public String getBQTK3() {
			return BQTK3;
		}

		public void setBQTK3(String bQTK3) {
			BQTK3 = bQTK3;
		}

		public String getQMJE3() {
			return QMJE3;
		}

		public void setQMJE3(String qMJE3) {
			QMJE3 = qMJE3;
		}

		public String getZCZJE3() {
			return ZCZJE3;
		}

		public void setZCZJE3(String zCZJE3) {
			ZCZJE3 = zCZJE3;
		}

		public String getZXFJE3() {
			return ZXFJE3;
		}

		public void setZXFJE3(String zXFJE3) {
			ZXFJE3 = zXFJE3;
		}

		public String getZTKJE3() {
			return ZTKJE3;
		}

		public void setZTKJE3(String zTKJE3) {
			ZTKJE3 = zTKJE3;
		}

		public String getQCJE4() {
			return QCJE4;
		}

		public void setQCJE4(String qCJE4) {
			QCJE4 = qCJE4;
		}

		public String getBQCZ4() {
			return BQCZ4;
		}

		public void setBQCZ4(String bQCZ4) {
			BQCZ4 = bQCZ4;
		}

		public String getBQXF4() {
			return BQXF4;
		}

		public void setBQXF4(String bQXF4) {
			BQXF4 = bQXF4;
		}

		public String getBQTK4() {
			return BQTK4;
		}

		public void setBQTK4(String bQTK4) {
			BQTK4 = bQTK4;
		}

		public String getQMJE4() {
			return QMJE4;
		}

		public void setQMJE4(String qMJE4) {
			QMJE4 = qMJE4;
		}

		public String getZCZJE4() {
			return ZCZJE4;
		}

		public void setZCZJE4(String zCZJE4) {
			ZCZJE4 = zCZJE4;
		}

		public String getZXFJE4() {
			return ZXFJE4;
		}

		public void setZXFJE4(String zXFJE4) {
			ZXFJE4 = zXFJE4;
		}

		public String getZTKJE4() {
			return ZTKJE4;
		}

		public void setZTKJE4(String zTKJE4) {
			ZTKJE4 = zTKJE4;
		}

		public String getQCJE5() {
			return QCJE5;
		}

		public void setQCJE5(String qCJE5) {
			QCJE5 = qCJE5;
		}

		public String getBQCZ5() {
			return BQCZ5;
		}

		public void setBQCZ5(String bQCZ5) {
			BQCZ5 = bQCZ5;
		}

		public String getBQXF5() {
			return BQXF5;
		}

		public void setBQXF5(String bQXF5) {
			BQXF5 = bQXF5;
		}

		public String getBQTK5() {
			return BQTK5;
		}

		public void setBQTK5(String bQTK5) {
			BQTK5 = bQTK5;
		}

		public String getQMJE5() {
			return QMJE5;
		}

		public void setQMJE5(String qMJE5) {
			QMJE5 = qMJE5;
		}

		public String getZCZJE5() {
			return ZCZJE5;
		}

		public void setZCZJE5(String zCZJE5) {
			ZCZJE5 = zCZJE5;
		}

		public String getZXFJE5() {
			return ZXFJE5;
		}

		public void setZXFJE5(String zXFJE5) {
			ZXFJE5 = zXFJE5;
		}

		public String getZTKJE5() {
			return ZTKJE5;
		}

		public void setZTKJE5(String zTKJE5) {
			ZTKJE5 = zTKJE5;
		}

		public String getQCJE6() {
			return QCJE6;
		}

		public void setQCJE6(String qCJE6) {
			QCJE6 = qCJE6;
		}

		public String getBQCZ6() {
			return BQCZ6;
		}

		public void setBQCZ6(String bQCZ6) {
			BQCZ6 = bQCZ6;
		}

		public String getBQXF6() {
			return BQXF6;
		}

		public void setBQXF6(String bQXF6) {
			BQXF6 = bQXF6;
		}

		public String getBQTK6() {
			return BQTK6;
		}

		public void setBQTK6(String bQTK6) {
			BQTK6 = bQTK6;
		}

		public String getQMJE6() {
			return QMJE6;
		}

		public void setQMJE6(String qMJE6) {
			QMJE6 = qMJE6;
		}

		public String getZCZJE6() {
			return ZCZJE6;
		}

		public void setZCZJE6(String zCZJE6) {
			ZCZJE6 = zCZJE6;
		}

		public String getZXFJE6() {
			return ZXFJE6;
		}

		public void setZXFJE6(String zXFJE6) {
			ZXFJE6 = zXFJE6;
		}

		public String getZTKJE6() {
			return ZTKJE6;
		}

		public void setZTKJE6(String zTKJE6) {
			ZTKJE6 = zTKJE6;
		}

		public String getQCJE7() {
			return QCJE7;
		}

		public void setQCJE7(String qCJE7) {
			QCJE7 = qCJE7;
		}

		public String getBQCZ7() {
			return BQCZ7;
		}

		public void setBQCZ7(String bQCZ7) {
			BQCZ7 = bQCZ7;
		}

		public String getBQXF7() {
			return BQXF7;
		}

		public void setBQXF7(String bQXF7) {
			BQXF7 = bQXF7;
		}

		public String getBQTK7() {
			return BQTK7;
		}

		public void setBQTK7(String bQTK7) {
			BQTK7 = bQTK7;
		}

		public String getQMJE7() {
			return QMJE7;
		}

		public void setQMJE7(String qMJE7) {
			QMJE7 = qMJE7;
		}

		public String getZCZJE7() {
			return ZCZJE7;
		}

		public void setZCZJE7(String zCZJE7) {
			ZCZJE7 = zCZJE7;
		}

		public String getZXFJE7() {
			return ZXFJE7;
		}

		public void setZXFJE7(String zXFJE7) {
			ZXFJE7 = zXFJE7;
		}

		public String getZTKJE7() {
			return ZTKJE7;
		}

		public void setZTKJE7(String zTKJE7) {
			ZTKJE7 = zTKJE7;
		}

		/**
		 * Group 8 accessors begin here. Method numbers match field numbers exactly, so getZTKJE8
		 * reads ZTKJE8 and no getter reads a field from another group.
		 */
		public String getQCJE8() {
			return QCJE8;
		}

		public void setQCJE8(String qCJE8) {
			QCJE8 = qCJE8;
		}

		public String getBQCZ8() {
			return BQCZ8;
		}

		public void setBQCZ8(String bQCZ8) {
			BQCZ8 = bQCZ8;
		}

		public String getBQXF8() {
			return BQXF8;
		}

		public void setBQXF8(String bQXF8) {
			BQXF8 = bQXF8;
		}

		public String getBQTK8() {
			return BQTK8;
		}

		public void setBQTK8(String bQTK8) {
			BQTK8 = bQTK8;
		}

		public String getQMJE8() {
			return QMJE8;
		}

		public void setQMJE8(String qMJE8) {
			QMJE8 = qMJE8;
		}

		public String getZCZJE8() {
			return ZCZJE8;
		}

		public void setZCZJE8(String zCZJE8) {
			ZCZJE8 = zCZJE8;
		}

		public String getZXFJE8() {
			return ZXFJE8;
		}

		public void setZXFJE8(String zXFJE8) {
			ZXFJE8 = zXFJE8;
		}

		public String getZTKJE8() {
			return ZTKJE8;
		}

		public void setZTKJE8(String zTKJE8) {
			ZTKJE8 = zTKJE8;
		}

		public String getQCJE9() {
			return QCJE9;
		}

		public void setQCJE9(String qCJE9) {
			QCJE9 = qCJE9;
		}

		public String getBQCZ9() {
			return BQCZ9;
		}

		public void setBQCZ9(String bQCZ9) {
			BQCZ9 = bQCZ9;
		}

		public String getBQXF9() {
			return BQXF9;
		}

		public void setBQXF9(String bQXF9) {
			BQXF9 = bQXF9;
		}

		public String getBQTK9() {
			return BQTK9;
		}

		public void setBQTK9(String bQTK9) {
			BQTK9 = bQTK9;
		}

		public String getQMJE9() {
			return QMJE9;
		}

		public void setQMJE9(String qMJE9) {
			QMJE9 = qMJE9;
		}

		public String getZCZJE9() {
			return ZCZJE9;
		}

		public void setZCZJE9(String zCZJE9) {
			ZCZJE9 = zCZJE9;
		}

		public String getZXFJE9() {
			return ZXFJE9;
		}

		public void setZXFJE9(String zXFJE9) {
			ZXFJE9 = zXFJE9;
		}

		public String getZTKJE9() {
			return ZTKJE9;
		}

		public void setZTKJE9(String zTKJE9) {
			ZTKJE9 = zTKJE9;
		}

		public String getQCJE10() {
			return QCJE10;
		}

		public void setQCJE10(String qCJE10) {
			QCJE10 = qCJE10;
		}

		public String getBQCZ10() {
			return BQCZ10;
		}

		public void setBQCZ10(String bQCZ10) {
			BQCZ10 = bQCZ10;
		}

		public String getBQXF10() {
			return BQXF10;
		}

		public void setBQXF10(String bQXF10) {
			BQXF10 = bQXF10;
		}

		public String getBQTK10() {
			return BQTK10;
		}

		public void setBQTK10(String bQTK10) {
			BQTK10 = bQTK10;
		}

		public String getQMJE10() {
			return QMJE10;
		}

		public void setQMJE10(String qMJE10) {
			QMJE10 = qMJE10;
		}

		public String getZCZJE10() {
			return ZCZJE10;
		}

		public void setZCZJE10(String zCZJE10) {
			ZCZJE10 = zCZJE10;
		}

		public String getZXFJE10() {
			return ZXFJE10;
		}

		public void setZXFJE10(String zXFJE10) {
			ZXFJE10 = zXFJE10;
		}

		public String getZTKJE10() {
			return ZTKJE10;
		}

		public void setZTKJE10(String zTKJE10) {
			ZTKJE10 = zTKJE10;
		}

		public String getQCJE11() {
			return QCJE11;
		}

		public void setQCJE11(String qCJE11) {
			QCJE11 = qCJE11;
		}

		public String getBQCZ11() {
			return BQCZ11;
		}

		public void setBQCZ11(String bQCZ11) {
			BQCZ11 = bQCZ11;
		}

		public String getBQXF11() {
			return BQXF11;
		}

		public void setBQXF11(String bQXF11) {
			BQXF11 = bQXF11;
		}

		public String getBQTK11() {
			return BQTK11;
		}

		public void setBQTK11(String bQTK11) {
			BQTK11 = bQTK11;
		}

		public String getQMJE11() {
			return QMJE11;
		}

		public void setQMJE11(String qMJE11) {
			QMJE11 = qMJE11;
		}

		public String getZCZJE11() {
			return ZCZJE11;
		}

		public void setZCZJE11(String zCZJE11) {
			ZCZJE11 = zCZJE11;
		}

		public String getZXFJE11() {
			return ZXFJE11;
		}

		public void setZXFJE11(String zXFJE11) {
			ZXFJE11 = zXFJE11;
		}

		public String getZTKJE11() {
			return ZTKJE11;
		}

		public void setZTKJE11(String zTKJE11) {
			ZTKJE11 = zTKJE11;
		}

		/**
		 * Group 12 accessors, the last numbered set, begin here.
		 */
		public String getQCJE12() {
			return QCJE12;
		}

		public void setQCJE12(String qCJE12) {
			QCJE12 = qCJE12;
		}

		public String getBQCZ12() {
			return BQCZ12;
		}

		public void setBQCZ12(String bQCZ12) {
			BQCZ12 = bQCZ12;
		}

		public String getBQXF12() {
			return BQXF12;
		}

		public void setBQXF12(String bQXF12) {
			BQXF12 = bQXF12;
		}

		public String getBQTK12() {
			return BQTK12;
		}

		public void setBQTK12(String bQTK12) {
			BQTK12 = bQTK12;
		}

		public String getQMJE12() {
			return QMJE12;
		}

		public void setQMJE12(String qMJE12) {
			QMJE12 = qMJE12;
		}

		public String getZCZJE12() {
			return ZCZJE12;
		}

		public void setZCZJE12(String zCZJE12) {
			ZCZJE12 = zCZJE12;
		}

		public String getZXFJE12() {
			return ZXFJE12;
		}

		public void setZXFJE12(String zXFJE12) {
			ZXFJE12 = zXFJE12;
		}

		public String getZTKJE12() {
			return ZTKJE12;
		}

		public void setZTKJE12(String zTKJE12) {
			ZTKJE12 = zTKJE12;
		}

		/**
		 * Accessors for the five DN fields close the record. Like the group accessors, each reads
		 * or writes one field with no link to any other field.
		 */
		public String getDNQC() {
			return DNQC;
		}

		public void setDNQC(String dNQC) {
			DNQC = dNQC;
		}

		public String getDNQM() {
			return DNQM;
		}

		public void setDNQM(String dNQM) {
			DNQM = dNQM;
		}

		/**
		 * DNCZ, DNXF and DNTK are set and read independently of DNQC and DNQM, and nothing here
		 * keeps any relation between the five values.
		 */
		public String getDNCZ() {
			return DNCZ;
		}

		public void setDNCZ(String dNCZ) {
			DNCZ = dNCZ;
		}

		public String getDNXF() {
			return DNXF;
		}

		public void setDNXF(String dNXF) {
			DNXF = dNXF;
		}

		public String getDNTK() {
			return DNTK;
		}

		/**
		 * This is the last setter of the record. Because ElecMeterPrepayment2 implements
		 * Serializable and every field is a String, default Java serialization writes all 101
		 * field values, null ones included.
		 */
		public void setDNTK(String dNTK) {
			DNTK = dNTK;
		}

		


	}
}
