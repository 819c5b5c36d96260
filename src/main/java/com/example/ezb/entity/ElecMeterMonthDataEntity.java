/*
 * Holds rows of meter readings, all stored as plain strings. A wrapper object carries one list of
 * rows. Each row carries two codes, a pair of averages, thirty-one numbered pairs of usage values
 * and a pair of totals, and each pair has a plain value and an "SJ"-prefixed counterpart. Nothing
 * here parses, checks or computes: each getter returns the field as stored and each setter
 * replaces it. Callers fill rows through setters, add them to a list, then pass the list to
 * setData.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wrapper with a single list of rows and no other state. No constructor sets Data, so a new
 * instance holds null until setData is called, and getData on a fresh object returns null rather
 * than an empty list.
 */
public class ElecMeterMonthDataEntity
{
	/**
	 * Held by reference: the list passed to setData is the same object getData hands back. Adding
	 * or removing rows through either reference changes what this wrapper holds.
	 */
	private ArrayList<ElecMeterMonthDataEntity2> Data;

	/**
	 * Returns the stored list itself, not a copy, so a caller that sorts or clears it alters the
	 * contents seen by every other holder of this wrapper.
	 */
	public ArrayList<ElecMeterMonthDataEntity2> getData()
	{
		return Data;
	}

	/**
	 * Replaces the whole list in one step and accepts null or an empty list alike; no row is
	 * copied or checked.
	 */
	public void setData(ArrayList<ElecMeterMonthDataEntity2> data)
	{
		Data = data;
	}

	/**
	 * A static nested class, so a row holds no reference to an ElecMeterMonthDataEntity. Only this
	 * nested class declares Serializable; the enclosing class does not.
	 */
	public static class ElecMeterMonthDataEntity2 implements Serializable
	{
		/**
		 * DBCode and SBCode are separate identifiers per row. The class keeps no link between them
		 * and does not check that either is set.
		 */
		private String DBCode; // 采集对象

		private String SBCode; // 设备编号

		/**
		 * PJS and SJPJS follow the same plain/SJ pairing as the numbered fields. Both are strings,
		 * so any arithmetic on them needs parsing by the caller, which must handle null and
		 * non-numeric text itself.
		 */
		private String PJS; // 平均时

		private String SJPJS; // 实际平均时

		/**
		 * YLn and SJYLn for n from 1 to 31 form thirty-one pairs, sixty-two fields in all. Each
		 * slot is independent: setting YL5 leaves SJYL5 and every other slot untouched, and a slot
		 * never set stays null.
		 */
		private String YL1; // 用量1

		private String SJYL1;// 实际用量1

		private String YL2; // 用量2

		private String SJYL2;// 实际用量2

		private String YL3; // 用量3

		private String SJYL3;// 实际用量3

		private String YL4; // 用量4

		private String SJYL4;// 实际用量4

		private String YL5; // 用量5

		private String SJYL5;// 实际用量5

		private String YL6; // 用量6

		private String SJYL6;// 实际用量6

		private String YL7; // 用量7

		private String SJYL7;// 实际用量7

		private String YL8; // 用量8

		private String SJYL8;// 实际用量8

		private String YL9; // 用量9

		private String SJYL9;// 实际用量9

		private String YL10; // 用量10

		private String SJYL10;// 实际用量10

		private String YL11; // 用量11

		private String SJYL11;// 实际用量11

		private String YL12; // 用量12

		private String SJYL12;// 实际用量12

		private String YL13; // 用量13

		private String SJYL13;// 实际用量13

		private String YL14; // 用量14

		private String SJYL14;// 实际用量14

		private String YL15; // 用量15

		private String SJYL15;// 实际用量15

		private String YL16; // 用量16

		private String SJYL16;// 实际用量16

		private String YL17; // 用量17

		private String SJYL17;// 实际用量17

		private String YL18; // 用量18

		private String SJYL18;// 实际用量18

		private String YL19; // 用量19

		private String SJYL19;// 实际用量19

		private String YL20; // 用量20

		private String SJYL20;// 实际用量20

		private String YL21; // 用量21

		private String SJYL21;// 实际用量21

		private String YL22; // 用量22

		private String SJYL22;// 实际用量22

		private String YL23; // 用量23

		private String SJYL23;// 实际用量23

		private String YL24; // 用量24

		private String SJYL24;// 实际用量24

		private String YL25; // 用量25

		private String SJYL25;// 实际用量25

		private String YL26; // 用量26

		private String SJYL26;// 实际用量26

		private String YL27; // 用量27

		private String SJYL27;// 实际用量27

		private String YL28; // 用量28

		private String SJYL28;// 实际用量28

		private String YL29; // 用量29

		private String SJYL29;// 实际用量29

		private String YL30; // 用量30

		private String SJYL30;// 实际用量30

		private String YL31; // 用量31

		private String SJYL31;// 实际用量31

		/**
		 * YLZS and SJYLZS are stored, not derived, because no method here adds up YL1 to YL31. For
		 * example, after setYL1("2") and setYL2("3"), YLZS still holds null, or its old value,
		 * until setYLZS is called.
		 */
		private String YLZS; // 用量总和

		private String SJYLZS;// 实际用量总和

		/**
		 * Under JavaBeans naming, a property name comes from the getter, not the field. getSBCode
		 * gives "SBCode" because its first two letters are capitals, getYL1 gives "YL1", and
		 * getData gives "data". Renaming a getter changes the name that any such tool sees.
		 */
		public String getSBCode()
		{
			return SBCode;
		}

		public void setSBCode(String sBCode)
		{
			SBCode = sBCode;
		}

		public String getDBCode()
		{
			return DBCode;
		}

		public void setDBCode(String DBCode)
		{
			// Here the parameter has exactly the field's name, so the this prefix is required.
			// Without it, the assignment would write the parameter to itself and DBCode would stay
			// null.
			this.DBCode = DBCode;
		}

		/**
		 * From here on, each numbered getter and setter reads or writes only the field with the
		 * same number. Adding a slot means adding the YL field, the SJYL field and an accessor
		 * pair for each.
		 */
		public String getYL1()
		{
			return YL1;
		}

		/**
		 * Like every setter in this class, it stores the given reference as it is, null or empty
		 * text included, with no trimming or format check.
		 */
		public void setYL1(String yL1)
		{
			YL1 = yL1;
		}

		public String getSJYL1()
		{
			return SJYL1;
		}

		public void setSJYL1(String sJYL1)
		{
			SJYL1 = sJYL1;
		}

		public String getYL2()
		{
			return YL2;
		}

		public void setYL2(String yL2)
		{
			YL2 = yL2;
		}

		public String getSJYL2()
		{
			return SJYL2;
		}

		public void setSJYL2(String sJYL2)
		{
			SJYL2 = sJYL2;
		}

		public String getYL3()
		{
			return YL3;
		}

		public void setYL3(String yL3)
		{
			YL3 = yL3;
		}

		public String getSJYL3()
		{
			return SJYL3;
		}

		public void setSJYL3(String sJYL3)
		{
			SJYL3 = sJYL3;
		}

		public String getYL4()
		{
			return YL4;
		}

		public void setYL4(String yL4)
		{
			YL4 = yL4;
		}

		public String getSJYL4()
		{
			return SJYL4;
		}

		public void setSJYL4(String sJYL4)
		{
			SJYL4 = sJYL4;
		}

		public String getYL5()
		{
			return YL5;
		}

		public void setYL5(String yL5)
		{
			YL5 = yL5;
		}

		public String getSJYL5()
		{
			return SJYL5;
		}

		public void setSJYL5(String sJYL5)
		{
			SJYL5 = sJYL5;
		}

		public String getYL6()
		{
			return YL6;
		}

		public void setYL6(String yL6)
		{
			YL6 = yL6;
		}

		public String getSJYL6()
		{
			return SJYL6;
		}

		public void setSJYL6(String sJYL6)
		{
			SJYL6 = sJYL6;
		}

		public String getYL7()
		{
			return YL7;
		}

		public void setYL7(String yL7)
		{
			YL7 = yL7;
		}

		public String getSJYL7()
		{
			return SJYL7;
		}

		public void setSJYL7(String sJYL7)
		{
			SJYL7 = sJYL7;
		}

		public String getYL8()
		{
			return YL8;
		}

		public void setYL8(String yL8)
		{
			YL8 = yL8;
		}

		public String getSJYL8()
		{
			return SJYL8;
		}

		public void setSJYL8(String sJYL8)
		{
			SJYL8 = sJYL8;
		}

		public String getYL9()
		{
			return YL9;
		}

		public void setYL9(String yL9)
		{
			YL9 = yL9;
		}

		public String getSJYL9()
		{
			return SJYL9;
		}

		public void setSJYL9(String sJYL9)
		{
			SJYL9 = sJYL9;
		}

		public String getYL10()
		{
			return YL10;
		}

		public void setYL10(String yL10)
		{
			YL10 = yL10;
		}

		public String getSJYL10()
		{
			return SJYL10;
		}

		public void setSJYL10(String sJYL10)
		{
			SJYL10 = sJYL10;
		}

		public String getYL11()
		{
			return YL11;
		}

		public void setYL11(String yL11)
		{
			YL11 = yL11;
		}

		public String getSJYL11()
		{
			return SJYL11;
		}

		public void setSJYL11(String sJYL11)
		{
			SJYL11 = sJYL11;
		}

		public String getYL12()
		{
			return YL12;
		}

		public void setYL12(String yL12)
		{
			YL12 = yL12;
		}

		public String getSJYL12()
		{
			return SJYL12;
		}

		public void setSJYL12(String sJYL12)
		{
			SJYL12 = sJYL12;
		}

		public String getYL13()
		{
			return YL13;
		}

		public void setYL13(String yL13)
		{
			YL13 = yL13;
		}

		public String getSJYL13()
		{
			return SJYL13;
		}

		public void setSJYL13(String sJYL13)
		{
			SJYL13 = sJYL13;
		}

		public String getYL14()
		{
			return YL14;
		}

		public void setYL14(String yL14)
		{
			YL14 = yL14;
		}

		public String getSJYL14()
		{
			return SJYL14;
		}

		public void setSJYL14(String sJYL14)
		{
			SJYL14 = sJYL14;
		}

		public String getYL15()
		{
			return YL15;
		}

		public void setYL15(String yL15)
		{
			YL15 = yL15;
		}

		public String getSJYL15()
		{
			return SJYL15;
		}

		public void setSJYL15(String sJYL15)
		{
			SJYL15 = sJYL15;
		}

		public String getYL16()
		{
			return YL16;
		}

		public void setYL16(String yL16)
		{
			YL16 = yL16;
		}

		public String getSJYL16()
		{
			return SJYL16;
		}

		public void setSJYL16(String sJYL16)
		{
			SJYL16 = sJYL16;
		}

		public String getYL17()
		{
			return YL17;
		}

		public void setYL17(String yL17)
		{
			YL17 = yL17;
		}

		public String getSJYL17()
		{
			return SJYL17;
		}

		public void setSJYL17(String sJYL17)
		{
			SJYL17 = sJYL17;
		}

		public String getYL18()
		{
			return YL18;
		}

		public void setYL18(String yL18)
		{
			YL18 = yL18;
		}

		public String getSJYL18()
		{
			return SJYL18;
		}

		public void setSJYL18(String sJYL18)
		{
			SJYL18 = sJYL18;
		}

		public String getYL19()
		{
			return YL19;
		}

		public void setYL19(String yL19)
		{
			YL19 = yL19;
		}

		public String getSJYL19()
		{
			return SJYL19;
		}

		public void setSJYL19(String sJYL19)
		{
			SJYL19 = sJYL19;
		}

		public String getYL20()
		{
			return YL20;
		}

		public void setYL20(String yL20)
		{
			YL20 = yL20;
		}

		public String getSJYL20()
		{
			return SJYL20;
		}

		public void setSJYL20(String sJYL20)
		{
			SJYL20 = sJYL20;
		}

		public String getYL21()
		{
			return YL21;
		}

		public void setYL21(String yL21)
		{
			YL21 = yL21;
		}

		public String getSJYL21()
		{
			return SJYL21;
		}

		public void setSJYL21(String sJYL21)
		{
			SJYL21 = sJYL21;
		}

		public String getYL22()
		{
			return YL22;
		}

		public void setYL22(String yL22)
		{
			YL22 = yL22;
		}

		public String getSJYL22()
		{
			return SJYL22;
		}

		public void setSJYL22(String sJYL22)
		{
			SJYL22 = sJYL22;
		}

		public String getYL23()
		{
			return YL23;
		}

		public void setYL23(String yL23)
		{
			YL23 = yL23;
		}

		public String getSJYL23()
		{
			return SJYL23;
		}

		public void setSJYL23(String sJYL23)
		{
			SJYL23 = sJYL23;
		}

		public String getYL24()
		{
			return YL24;
		}

		public void setYL24(String yL24)
		{
			YL24 = yL24;
		}

		public String getSJYL24()
		{
			return SJYL24;
		}

		public void setSJYL24(String sJYL24)
		{
			SJYL24 = sJYL24;
		}

		public String getYL25()
		{
			return YL25;
		}

		public void setYL25(String yL25)
		{
			YL25 = yL25;
		}

		public String getSJYL25()
		{
			return SJYL25;
		}

		public void setSJYL25(String sJYL25)
		{
			SJYL25 = sJYL25;
		}

		public String getYL26()
		{
			return YL26;
		}

		public void setYL26(String yL26)
		{
			YL26 = yL26;
		}

		public String getSJYL26()
		{
			return SJYL26;
		}

		public void setSJYL26(String sJYL26)
		{
			SJYL26 = sJYL26;
		}

		public String getYL27()
		{
			return YL27;
		}

		public void setYL27(String yL27)
		{
			YL27 = yL27;
		}

		public String getSJYL27()
		{
			return SJYL27;
		}

		public void setSJYL27(String sJYL27)
		{
			SJYL27 = sJYL27;
		}

		public String getYL28()
		{
			return YL28;
		}

		public void setYL28(String yL28)
		{
			YL28 = yL28;
		}

		public String getSJYL28()
		{
			return SJYL28;
		}

		public void setSJYL28(String sJYL28)
		{
			SJYL28 = sJYL28;
		}

		public String getYL29()
		{
			return YL29;
		}

		public void setYL29(String yL29)
		{
			YL29 = yL29;
		}

		public String getSJYL29()
		{
			return SJYL29;
		}

		public void setSJYL29(String sJYL29)
		{
			SJYL29 = sJYL29;
		}

		public String getYL30()
		{
			return YL30;
		}

		public void setYL30(String yL30)
		{
			YL30 = yL30;
		}

		public String getSJYL30()
		{
			return SJYL30;
		}

		public void setSJYL30(String sJYL30)
		{
			SJYL30 = sJYL30;
		}

		public String getYL31()
		{
			return YL31;
		}

		public void setYL31(String yL31)
		{
			YL31 = yL31;
		}

		public String getSJYL31()
		{
			return SJYL31;
		}

		public void setSJYL31(String sJYL31)
		{
			SJYL31 = sJYL31;
		}

		/**
		 * The PJS accessors come after the numbered ones but read and write the same way; field
		 * and method order have no effect on behaviour here.
		 */
		public String getPJS()
		{
			return PJS;
		}

		public void setPJS(String pJS)
		{
			PJS = pJS;
		}

		public String getSJPJS()
		{
			return SJPJS;
		}

		public void setSJPJS(String sJPJS)
		{
			SJPJS = sJPJS;
		}

		public String getYLZS()
		{
			return YLZS;
		}

		public void setYLZS(String yLZS)
		{
			YLZS = yLZS;
		}

		/**
		 * Returns the actual-total field as last stored, so a row built only through the numbered
		 * setters gives null here.
		 */
		public String getSJYLZS()
		{
			return SJYLZS;
		}

		public void setSJYLZS(String sJYLZS)
		{
			SJYLZS = sJYLZS;
		}

	}
}
