/*
 * Holds a list of records whose values are all kept as text. The outer object wraps one ArrayList
 * of nested records. Each nested record carries a DBCode and a fixed set of String fields, reached
 * only through paired getters and setters. Data goes in through the setters and comes out through
 * the getters, and no method derives, converts, validates or cross-checks any value, so every
 * field returns exactly the string it was given and starts as null. The nested record groups its
 * fields into an averages block, a totals block and thirty-one numbered blocks; each block pairs a
 * plain field with an SJ-prefixed twin. No call order is required, and the only shared state is
 * the list reference held by the outer object.
 */
package com.example.ezb.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
* @ClassName: ElecMeterMonthDataFGPEntity
* @Description: 用电指标
*/
public class ElecMeterMonthDataFGPEntity {
	/**
	 * The field name starts with a capital D, but under the JavaBeans naming rule the
	 * getData/setData pair defines a property called data. Tools that match by property name
	 * therefore see data, while tools that read fields directly see Data. The declared type is the
	 * concrete ArrayList, so only an ArrayList or a subclass can be stored here, not any other
	 * List implementation.
	 */
	private ArrayList<ElecMeterMonthDataFGPEntity2> Data;
	
	/**
	 * Returns the stored list itself rather than a copy, so adding or removing records through the
	 * returned reference changes what this object holds. On a fresh instance the result is null,
	 * not an empty list.
	 */
	public ArrayList<ElecMeterMonthDataFGPEntity2> getData() {
		return Data;
	}
	
	/**
	 * Keeps the caller's reference as given, with no copy and no null check. A later change made
	 * through the caller's list therefore shows up here, and setData(null) puts the object back in
	 * its initial state. The bare assignment reaches the field because Java names are
	 * case-sensitive, so the parameter data and the field Data are different variables.
	 */
	public void setData(ArrayList<ElecMeterMonthDataFGPEntity2> data) {
		Data = data;
	}
	/**
	* @ClassName: ElecMeterMonthDataFGPEntity2
	* @Description: 用电指标
	*/
	public static class ElecMeterMonthDataFGPEntity2 implements Serializable{
		/**
		 * The only field that is not part of a plain/SJ pair. Its setter is the one accessor in
		 * this record that needs this., because its parameter has exactly the field's name. Its
		 * accessors are declared after the YLZS block rather than next to the field.
		 */
		private String DBCode;//数据编码
		/**
		 * First of five plain/SJ pairs in this block, with the suffixes none, J, F, G and P; the
		 * same five suffixes repeat in the YLZS block and in every numbered block below. Each
		 * value is stored as text and nothing here parses, rounds or checks it, so a value like
		 * "12.50" comes back as "12.50", not "12.5".
		 */
		private String PJS;//均值：一段呈现一段；多段均值；多段多曲线，一条曲线一段时间不变，否则空值
		/**
		 * Set and read independently of PJS. No accessor copies one into the other or compares
		 * them, so the two may disagree, or one may be null while the other is set.
		 */
		private String SJPJS;//实际均值：一段呈现一段；多段均值；多段多曲线，一条曲线一段时间不变，否则空值
		/**
		 * The J, F, G and P fields are not tied to PJS by any code here. Setting PJSJ, PJSF, PJSG
		 * and PJSP to "1", "2", "3" and "4" leaves PJS at whatever it held before, for example
		 * still null.
		 */
		private String PJSJ;//尖均值，多段多曲线呈现单值
		private String SJPJSJ;//实际尖均值，多段多曲线呈现单值
		private String PJSF;//峰均值多段多曲线呈现单值
		private String SJPJSF;//实际峰均值多段多曲线呈现单值
		private String PJSG;//谷均值，多段多曲线呈现单值
		private String SJPJSG;//实际谷均值，多段多曲线呈现单值
		private String PJSP;//平均值，多段多曲线呈现单值
		private String SJPJSP;//实际平均值，多段多曲线呈现单值
		
		/**
		 * Second block, laid out exactly like the PJS block: a plain field, its SJ twin, then the
		 * J, F, G and P pairs. No method computes anything, so YLZS is not derived from the
		 * numbered fields below. If the numbered values add up to 300 but YLZS was set to "290",
		 * both are returned as stored.
		 */
		private String YLZS;//月负荷总和：一段呈现一段；多段均值；多段多曲线，一条曲线一段时间不变，否则空值
		private String SJYLZS;//实际月负荷总和：一段呈现一段；多段均值；多段多曲线，一条曲线一段时间不变，否则空值
		private String YLZSJ;//尖月负荷总和，多段多曲线呈现单值
		private String SJYLZSJ;//实际尖月负荷总和，多段多曲线呈现单值
		private String YLZSF;//峰月负荷总和多段多曲线呈现单值
		private String SJYLZSF;//实际峰月负荷总和多段多曲线呈现单值
		private String YLZSG;//谷月负荷总和，多段多曲线呈现单值
		private String SJYLZSG;//实际谷月负荷总和，多段多曲线呈现单值
		private String YLZSP;//平月负荷总和，多段多曲线呈现单值
		private String SJYLZSP;//实际平月负荷总和，多段多曲线呈现单值
		/**
		 * Start of thirty-one numbered blocks, 1 to 31, each with the same ten fields in the same
		 * order: YLn and SJYLn, then YLJn, YLFn, YLGn and YLPn, each followed by its SJ twin. Only
		 * the digits differ between blocks, so code that selects a block by number must keep that
		 * number between 1 and 31; there are no fields for 0 or 32. Adding a field to the pattern
		 * means adding it to all thirty-one blocks, along with a getter and a setter for each.
		 */
		private String YL1;
		private String SJYL1;
		private String YLJ1;
		private String SJYLJ1;
		private String YLF1;
		private String SJYLF1;
		private String YLG1;
		private String SJYLG1;
		private String YLP1;
		private String SJYLP1;
		
		/**
		 * Block 2. The blank line before it is layout only, and from here on the blocks follow one
		 * another without separation. Because the index is part of the name, YL2 and YL20 are
		 * distinct fields even though one name is a prefix of the other, which matters to any code
		 * that looks fields up by name prefix.
		 */
		private String YL2;
		private String SJYL2;
		private String YLJ2;
		private String SJYLJ2;
		private String YLF2;
		private String SJYLF2;
		private String YLG2;
		private String SJYLG2;
		private String YLP2;
		private String SJYLP2;
		private String YL3;
		private String SJYL3;
		private String YLJ3;
		private String SJYLJ3;
		private String YLF3;
		private String SJYLF3;
		private String YLG3;
		private String SJYLG3;
		private String YLP3;
		private String SJYLP3;
		private String YL4;
		private String SJYL4;
		private String YLJ4;
		private String SJYLJ4;
		private String YLF4;
		private String SJYLF4;
		private String YLG4;
		private String SJYLG4;
		private String YLP4;
		private String SJYLP4;
		private String YL5;
		private String SJYL5;
		private String YLJ5;
		private String SJYLJ5;
		private String YLF5;
		private String SJYLF5;
		private String YLG5;
		private String SJYLG5;
		private String YLP5;
		private String SJYLP5;
		private String YL6;
		private String SJYL6;
		private String YLJ6;
		private String SJYLJ6;
		private String YLF6;
		private String SJYLF6;
		private String YLG6;
		private String SJYLG6;
		private String YLP6;
		private String SJYLP6;
		private String YL7;
		private String SJYL7;
		private String YLJ7;
		private String SJYLJ7;
		private String YLF7;
		private String SJYLF7;
		private String YLG7;
		private String SJYLG7;
		private String YLP7;
		private String SJYLP7;
		private String YL8;
		private String SJYL8;
		private String YLJ8;
		private String SJYLJ8;
		private String YLF8;
		private String SJYLF8;
		private String YLG8;
		private String SJYLG8;
		private String YLP8;
		private String SJYLP8;
		private String YL9;
		private String SJYL9;
		private String YLJ9;
		private String SJYLJ9;
		private String YLF9;
		private String SJYLF9;
		private String YLG9;
		private String SJYLG9;
		private String YLP9;
		private String SJYLP9;
		/**
		 * Block 10 starts the two-digit indices. In plain text order YL10 sorts before YL2, since
		 * '1' comes before '2' at the third character, so listing these fields alphabetically does
		 * not give numeric order.
		 */
		private String YL10;
		private String SJYL10;
		private String YLJ10;
		private String SJYLJ10;
		private String YLF10;
		private String SJYLF10;
		private String YLG10;
		private String SJYLG10;
		private String YLP10;
		private String SJYLP10;
		private String YL11;
		private String SJYL11;
		private String YLJ11;
		private String SJYLJ11;
		private String YLF11;
		private String SJYLF11;
		private String YLG11;
		private String SJYLG11;
		private String YLP11;
		private String SJYLP11;
		private String YL12;
		private String SJYL12;
		private String YLJ12;
		private String SJYLJ12;
		private String YLF12;
		private String SJYLF12;
		private String YLG12;
		private String SJYLG12;
		private String YLP12;
		private String SJYLP12;
		private String YL13;
		private String SJYL13;
		private String YLJ13;
		private String SJYLJ13;
		private String YLF13;
		private String SJYLF13;
		private String YLG13;
		private String SJYLG13;
		private String YLP13;
		private String SJYLP13;
		private String YL14;
		private String SJYL14;
		private String YLJ14;
		private String SJYLJ14;
		private String YLF14;
		private String SJYLF14;
		private String YLG14;
		private String SJYLG14;
		private String YLP14;
		private String SJYLP14;
		private String YL15;
		private String SJYL15;
		private String YLJ15;
		private String SJYLJ15;
		private String YLF15;
		private String SJYLF15;
		private String YLG15;
		private String SJYLG15;
		private String YLP15;
		private String SJYLP15;
		/**
		 * Blocks do not affect one another. Setting YL16 leaves YL15 and YL17 unchanged, and no
		 * field's value depends on its position among the blocks.
		 */
		private String YL16;
		private String SJYL16;
		private String YLJ16;
		private String SJYLJ16;
		private String YLF16;
		private String SJYLF16;
		private String YLG16;
		private String SJYLG16;
		private String YLP16;
		private String SJYLP16;
		private String YL17;
		private String SJYL17;
		private String YLJ17;
		private String SJYLJ17;
		private String YLF17;
		private String SJYLF17;
		private String YLG17;
		private String SJYLG17;
		private String YLP17;
		private String SJYLP17;
		private String YL18;
		private String SJYL18;
		private String YLJ18;
		private String SJYLJ18;
		private String YLF18;
		private String SJYLF18;
		private String YLG18;
		private String SJYLG18;
		private String YLP18;
		private String SJYLP18;
		private String YL19;
		private String SJYL19;
		private String YLJ19;
		private String SJYLJ19;
		private String YLF19;
		private String SJYLF19;
		private String YLG19;
		private String SJYLG19;
		private String YLP19;
		private String SJYLP19;
		private String YL20;
		private String SJYL20;
		private String YLJ20;
		private String SJYLJ20;
		private String YLF20;
		private String SJYLF20;
		private String YLG20;
		private String SJYLG20;
		private String YLP20;
		private String SJYLP20;
		private String YL21;
		private String SJYL21;
		private String YLJ21;
		private String SJYLJ21;
		private String YLF21;
		private String SJYLF21;
		private String YLG21;
		private String SJYLG21;
		private String YLP21;
		private String SJYLP21;
		private String YL22;
		private String SJYL22;
		private String YLJ22;
		private String SJYLJ22;
		private String YLF22;
		private String SJYLF22;
		private String YLG22;
		private String SJYLG22;
		private String YLP22;
		private String SJYLP22;
		private String YL23;
		private String SJYL23;
		private String YLJ23;
		private String SJYLJ23;
		private String YLF23;
		private String SJYLF23;
		private String YLG23;
		private String SJYLG23;
		private String YLP23;
		private String SJYLP23;
		private String YL24;
		private String SJYL24;
		private String YLJ24;
		private String SJYLJ24;
		private String YLF24;
		private String SJYLF24;
		private String YLG24;
		private String SJYLG24;
		private String YLP24;
		private String SJYLP24;
		private String YL25;
		private String SJYL25;
		private String YLJ25;
		private String SJYLJ25;
		private String YLF25;
		private String SJYLF25;
		private String YLG25;
		private String SJYLG25;
		private String YLP25;
		private String SJYLP25;
		private String YL26;
		private String SJYL26;
		private String YLJ26;
		private String SJYLJ26;
		private String YLF26;
		private String SJYLF26;
		private String YLG26;
		private String SJYLG26;
		private String YLP26;
		private String SJYLP26;
		private String YL27;
		private String SJYL27;
		private String YLJ27;
		private String SJYLJ27;
		private String YLF27;
		private String SJYLF27;
		private String YLG27;
		private String SJYLG27;
		private String YLP27;
		private String SJYLP27;
		private String YL28;
		private String SJYL28;
		private String YLJ28;
		private String SJYLJ28;
		private String YLF28;
		private String SJYLF28;
		private String YLG28;
		private String SJYLG28;
		private String YLP28;
		private String SJYLP28;
		private String YL29;
		private String SJYL29;
		private String YLJ29;
		private String SJYLJ29;
		private String YLF29;
		private String SJYLF29;
		private String YLG29;
		private String SJYLG29;
		private String YLP29;
		private String SJYLP29;
		private String YL30;
		private String SJYL30;
		private String YLJ30;
		private String SJYLJ30;
		private String YLF30;
		private String SJYLF30;
		private String YLG30;
		private String SJYLG30;
		private String YLP30;
		private String SJYLP30;
		/**
		 * Last block; 31 is the highest index. No code here records which blocks a record actually
		 * uses, so any block a caller never sets simply stays null.
		 */
		private String YL31;
		private String SJYL31;
		private String YLJ31;
		private String SJYLJ31;
		private String YLF31;
		private String SJYLF31;
		private String YLG31;
		private String SJYLG31;
		private String YLP31;
		private String SJYLP31;
		
		
		/**
		 * Returns the field as stored, or null until setPJS is called. Under the JavaBeans rule a
		 * name whose first two letters are capitals keeps its case, so this pair defines a
		 * property named PJS. The same holds for every accessor in this record, unlike getData in
		 * the outer class.
		 */
		public String getPJS() {
			return PJS;
		}
		/**
		 * The parameter pJS differs from the field PJS only in case, and that difference is what
		 * lets the bare assignment reach the field. Renaming the parameter to PJS would make the
		 * line assign the parameter to itself and leave the field null. Every setter in this
		 * record except setDBCode relies on the same case difference.
		 */
		public void setPJS(String pJS) {
			PJS = pJS;
		}
		/**
		 * Reads only SJPJS and never falls back to PJS, so a record with PJS set and SJPJS unset
		 * returns null here.
		 */
		public String getSJPJS() {
			return SJPJS;
		}
		/**
		 * Overwrites any earlier value without comparing it. Calling setSJPJS("5") and then
		 * setSJPJS("") leaves the empty string, which is kept as text and is not the same as null.
		 */
		public void setSJPJS(String sJPJS) {
			SJPJS = sJPJS;
		}
		public String getPJSJ() {
			return PJSJ;
		}
		public void setPJSJ(String pJSJ) {
			PJSJ = pJSJ;
		}
		public String getSJPJSJ() {
			return SJPJSJ;
		}
		public void setSJPJSJ(String sJPJSJ) {
			SJPJSJ = sJPJSJ;
		}
		public String getPJSF() {
			return PJSF;
		}
		public void setPJSF(String pJSF) {
			PJSF = pJSF;
		}
		public String getSJPJSF() {
			return SJPJSF;
		}
		public void setSJPJSF(String sJPJSF) {
			SJPJSF = sJPJSF;
		}
		public String getPJSG() {
			return PJSG;
		}
		public void setPJSG(String pJSG) {
			PJSG = pJSG;
		}
		public String getSJPJSG() {
			return SJPJSG;
		}
		public void setSJPJSG(String sJPJSG) {
			SJPJSG = sJPJSG;
		}
		/**
		 * PJSP and SJPJSP close the five-suffix cycle. The order J, F, G, P used here is the order
		 * every later block follows for both fields and accessors, so a block can be checked for a
		 * missing pair by counting its ten accessor pairs.
		 */
		public String getPJSP() {
			return PJSP;
		}
		public void setPJSP(String pJSP) {
			PJSP = pJSP;
		}
		public String getSJPJSP() {
			return SJPJSP;
		}
		public void setSJPJSP(String sJPJSP) {
			SJPJSP = sJPJSP;
		}
		/**
		 * Totals block accessors, shaped like the PJS ones. Because the values are Strings, adding
		 * two of them with + concatenates them: "10" + "5" gives "105". A caller that needs a
		 * numeric sum must parse each value first, for example with new BigDecimal, which keeps
		 * "0.1" exact.
		 */
		public String getYLZS() {
			return YLZS;
		}
		public void setYLZS(String yLZS) {
			YLZS = yLZS;
		}
		/**
		 * Parsing a value read here can fail. Double.parseDouble throws NullPointerException on
		 * null and NumberFormatException on "", so readers of any field in this record must handle
		 * unset and empty values before converting.
		 */
		public String getSJYLZS() {
			return SJYLZS;
		}
		public void setSJYLZS(String sJYLZS) {
			SJYLZS = sJYLZS;
		}
		public String getYLZSJ() {
			return YLZSJ;
		}
		public void setYLZSJ(String yLZSJ) {
			YLZSJ = yLZSJ;
		}
		public String getSJYLZSJ() {
			return SJYLZSJ;
		}
		public void setSJYLZSJ(String sJYLZSJ) {
			SJYLZSJ = sJYLZSJ;
		}
		public String getYLZSF() {
			return YLZSF;
		}
		public void setYLZSF(String yLZSF) {
			YLZSF = yLZSF;
		}
		public String getSJYLZSF() {
			return SJYLZSF;
		}
		public void setSJYLZSF(String sJYLZSF) {
			SJYLZSF = sJYLZSF;
		}
		public String getYLZSG() {
			return YLZSG;
		}
		public void setYLZSG(String yLZSG) {
			YLZSG = yLZSG;
		}
		public String getSJYLZSG() {
			return SJYLZSG;
		}
		public void setSJYLZSG(String sJYLZSG) {
			SJYLZSG = sJYLZSG;
		}
		public String getYLZSP() {
			return YLZSP;
		}
		public void setYLZSP(String yLZSP) {
			YLZSP = yLZSP;
		}
		public String getSJYLZSP() {
			return SJYLZSP;
		}
		public void setSJYLZSP(String sJYLZSP) {
			SJYLZSP = sJYLZSP;
		}
		
		/**
		 * The parameter has exactly the field's name and shadows it, so this. is what sends the
		 * value to the field. Without it the line would assign the parameter to itself and DBCode
		 * would stay null. This setter is placed before its getter, the reverse of every other
		 * pair in the record.
		 */
		public void setDBCode(String DBCode) {
			this.DBCode = DBCode;
		}
		/**
		 * Returns DBCode as given. Nothing in the class checks it for uniqueness, so several
		 * records in the outer list may carry the same code.
		 */
		public String getDBCode() {
			return DBCode;
		}
		/**
		 * First numbered accessor. After setYL1("3.20") this returns the same "3.20", and after
		 * setYL1(null) it returns null. No trimming happens, so " 3.20" with a leading space also
		 * comes back unchanged.
		 */
		public String getYL1() {
			return YL1;
		}
		/**
		 * Stores the reference it is given. Since String is immutable, the caller cannot change
		 * the stored value afterwards, unlike the list held by the outer class.
		 */
		public void setYL1(String yL1) {
			YL1 = yL1;
		}
		/**
		 * Reads only the SJ twin of YL1. The two are never compared, so YL1 "10" and SJYL1 "9"
		 * coexist without adjustment.
		 */
		public String getSJYL1() {
			return SJYL1;
		}
		public void setSJYL1(String sJYL1) {
			SJYL1 = sJYL1;
		}
		/**
		 * None of the J, F, G or P pairs is summed into YL1. YL1 "10" with YLJ1 "1", YLF1 "2",
		 * YLG1 "3" and YLP1 "5" is stored as is, even though the parts add up to 11.
		 */
		public String getYLJ1() {
			return YLJ1;
		}
		public void setYLJ1(String yLJ1) {
			YLJ1 = yLJ1;
		}
		public String getSJYLJ1() {
			return SJYLJ1;
		}
		public void setSJYLJ1(String sJYLJ1) {
			SJYLJ1 = sJYLJ1;
		}
		public String getYLF1() {
			return YLF1;
		}
		public void setYLF1(String yLF1) {
			YLF1 = yLF1;
		}
		public String getSJYLF1() {
			return SJYLF1;
		}
		public void setSJYLF1(String sJYLF1) {
			SJYLF1 = sJYLF1;
		}
		public String getYLG1() {
			return YLG1;
		}
		public void setYLG1(String yLG1) {
			YLG1 = yLG1;
		}
		public String getSJYLG1() {
			return SJYLG1;
		}
		public void setSJYLG1(String sJYLG1) {
			SJYLG1 = sJYLG1;
		}
		/**
		 * YLP1 and SJYLP1 are the last pair of block 1, and the next accessor is getYL2, so
		 * accessor order matches field order block by block.
		 */
		public String getYLP1() {
			return YLP1;
		}
		public void setYLP1(String yLP1) {
			YLP1 = yLP1;
		}
		public String getSJYLP1() {
			return SJYLP1;
		}
		public void setSJYLP1(String sJYLP1) {
			SJYLP1 = sJYLP1;
		}
		/**
		 * Block 2 accessors mirror block 1 with the index changed. When copying a block to make
		 * another, rename the field in the getter, the setter and the setter's body together. A
		 * setter left pointing at the old field still compiles and writes into the wrong block.
		 */
		public String getYL2() {
			return YL2;
		}
		public void setYL2(String yL2) {
			YL2 = yL2;
		}
		public String getSJYL2() {
			return SJYL2;
		}
		public void setSJYL2(String sJYL2) {
			SJYL2 = sJYL2;
		}
		public String getYLJ2() {
			return YLJ2;
		}
		public void setYLJ2(String yLJ2) {
			YLJ2 = yLJ2;
		}
		public String getSJYLJ2() {
			return SJYLJ2;
		}
		public void setSJYLJ2(String sJYLJ2) {
			SJYLJ2 = sJYLJ2;
		}
		public String getYLF2() {
			return YLF2;
		}
		public void setYLF2(String yLF2) {
			YLF2 = yLF2;
		}
		public String getSJYLF2() {
			return SJYLF2;
		}
		public void setSJYLF2(String sJYLF2) {
			SJYLF2 = sJYLF2;
		}
		public String getYLG2() {
			return YLG2;
		}
		public void setYLG2(String yLG2) {
			YLG2 = yLG2;
		}
		public String getSJYLG2() {
			return SJYLG2;
		}
		public void setSJYLG2(String sJYLG2) {
			SJYLG2 = sJYLG2;
		}
		public String getYLP2() {
			return YLP2;
		}
		public void setYLP2(String yLP2) {
			YLP2 = yLP2;
		}
		public String getSJYLP2() {
			return SJYLP2;
		}
		public void setSJYLP2(String sJYLP2) {
			SJYLP2 = sJYLP2;
		}
		/**
		 * Comparing values as text does not follow numeric order. "10".compareTo("9") is negative,
		 * so sorting records by a raw value such as YL3 puts 10 before 9 unless the strings are
		 * parsed first.
		 */
		public String getYL3() {
			return YL3;
		}
		public void setYL3(String yL3) {
			YL3 = yL3;
		}
		public String getSJYL3() {
			return SJYL3;
		}
		public void setSJYL3(String sJYL3) {
			SJYL3 = sJYL3;
		}
		public String getYLJ3() {
			return YLJ3;
		}
		public void setYLJ3(String yLJ3) {
			YLJ3 = yLJ3;
		}
		public String getSJYLJ3() {
			return SJYLJ3;
		}
		public void setSJYLJ3(String sJYLJ3) {
			SJYLJ3 = sJYLJ3;
		}
		public String getYLF3() {
			return YLF3;
		}
		public void setYLF3(String yLF3) {
			YLF3 = yLF3;
		}
		public String getSJYLF3() {
			return SJYLF3;
		}
		public void setSJYLF3(String sJYLF3) {
			SJYLF3 = sJYLF3;
		}
		public String getYLG3() {
			return YLG3;
		}
		public void setYLG3(String yLG3) {
			YLG3 = yLG3;
		}
		public String getSJYLG3() {
			return SJYLG3;
		}
		public void setSJYLG3(String sJYLG3) {
			SJYLG3 = sJYLG3;
		}
		public String getYLP3() {
			return YLP3;
		}
		public void setYLP3(String yLP3) {
			YLP3 = yLP3;
		}
		public String getSJYLP3() {
			return SJYLP3;
		}
		public void setSJYLP3(String sJYLP3) {
			SJYLP3 = sJYLP3;
		}
		/**
		 * Compare values read here with equals, not ==. Two separately built strings "4" from
		 * different records can compare false with == even though their text is the same.
		 */
		public String getYL4() {
			return YL4;
		}
		public void setYL4(String yL4) {
			YL4 = yL4;
		}
		public String getSJYL4() {
			return SJYL4;
		}
		public void setSJYL4(String sJYL4) {
			SJYL4 = sJYL4;
		}
		public String getYLJ4() {
			return YLJ4;
		}
		public void setYLJ4(String yLJ4) {
			YLJ4 = yLJ4;
		}
		public String getSJYLJ4() {
			return SJYLJ4;
		}
		public void setSJYLJ4(String sJYLJ4) {
			SJYLJ4 = sJYLJ4;
		}
		public String getYLF4() {
			return YLF4;
		}
		public void setYLF4(String yLF4) {
			YLF4 = yLF4;
		}
		public String getSJYLF4() {
			return SJYLF4;
		}
		public void setSJYLF4(String sJYLF4) {
			SJYLF4 = sJYLF4;
		}
		public String getYLG4() {
			return YLG4;
		}
		public void setYLG4(String yLG4) {
			YLG4 = yLG4;
		}
		public String getSJYLG4() {
			return SJYLG4;
		}
		public void setSJYLG4(String sJYLG4) {
			SJYLG4 = sJYLG4;
		}
		public String getYLP4() {
			return YLP4;
		}
		public void setYLP4(String yLP4) {
			YLP4 = yLP4;
		}
		public String getSJYLP4() {
			return SJYLP4;
		}
		public void setSJYLP4(String sJYLP4) {
			SJYLP4 = sJYLP4;
		}
		/**
		 * Numbers written differently stay different. "5" and "5.0" are unequal strings, so
		 * checking whether YL5 matches SJYL5 by text can report a difference where the numbers
		 * agree.
		 */
		public String getYL5() {
			return YL5;
		}
		public void setYL5(String yL5) {
			YL5 = yL5;
		}
		public String getSJYL5() {
			return SJYL5;
		}
		public void setSJYL5(String sJYL5) {
			SJYL5 = sJYL5;
		}
		public String getYLJ5() {
			return YLJ5;
		}
		public void setYLJ5(String yLJ5) {
			YLJ5 = yLJ5;
		}
		public String getSJYLJ5() {
			return SJYLJ5;
		}
		public void setSJYLJ5(String sJYLJ5) {
			SJYLJ5 = sJYLJ5;
		}
		public String getYLF5() {
			return YLF5;
		}
		public void setYLF5(String yLF5) {
			YLF5 = yLF5;
		}
		public String getSJYLF5() {
			return SJYLF5;
		}
		public void setSJYLF5(String sJYLF5) {
			SJYLF5 = sJYLF5;
		}
		public String getYLG5() {
			return YLG5;
		}
		public void setYLG5(String yLG5) {
			YLG5 = yLG5;
		}
		public String getSJYLG5() {
			return SJYLG5;
		}
		public void setSJYLG5(String sJYLG5) {
			SJYLG5 = sJYLG5;
		}
		public String getYLP5() {
			return YLP5;
		}
		public void setYLP5(String yLP5) {
			YLP5 = yLP5;
		}
		public String getSJYLP5() {
			return SJYLP5;
		}
		public void setSJYLP5(String sJYLP5) {
			SJYLP5 = sJYLP5;
		}
		/**
		 * Getters never throw and never substitute a default; an unset field gives null.
		 * Formatting it with string concatenation therefore yields the text "null": "YL6=" +
		 * getYL6() gives "YL6=null".
		 */
		public String getYL6() {
			return YL6;
		}
		public void setYL6(String yL6) {
			YL6 = yL6;
		}
		public String getSJYL6() {
			return SJYL6;
		}
		public void setSJYL6(String sJYL6) {
			SJYL6 = sJYL6;
		}
		public String getYLJ6() {
			return YLJ6;
		}
		public void setYLJ6(String yLJ6) {
			YLJ6 = yLJ6;
		}
		public String getSJYLJ6() {
			return SJYLJ6;
		}
		public void setSJYLJ6(String sJYLJ6) {
			SJYLJ6 = sJYLJ6;
		}
		public String getYLF6() {
			return YLF6;
		}
		public void setYLF6(String yLF6) {
			YLF6 = yLF6;
		}
		public String getSJYLF6() {
			return SJYLF6;
		}
		public void setSJYLF6(String sJYLF6) {
			SJYLF6 = sJYLF6;
		}
		public String getYLG6() {
			return YLG6;
		}
		public void setYLG6(String yLG6) {
			YLG6 = yLG6;
		}
		public String getSJYLG6() {
			return SJYLG6;
		}
		public void setSJYLG6(String sJYLG6) {
			SJYLG6 = sJYLG6;
		}
		public String getYLP6() {
			return YLP6;
		}
		public void setYLP6(String yLP6) {
			YLP6 = yLP6;
		}
		public String getSJYLP6() {
			return SJYLP6;
		}
		public void setSJYLP6(String sJYLP6) {
			SJYLP6 = sJYLP6;
		}
		/**
		 * Each getter/setter pair touches exactly one field. Filling a whole block takes ten
		 * separate setter calls, and at no step is the block checked as a unit.
		 */
		public String getYL7() {
			return YL7;
		}
		public void setYL7(String yL7) {
			YL7 = yL7;
		}
		public String getSJYL7() {
			return SJYL7;
		}
		public void setSJYL7(String sJYL7) {
			SJYL7 = sJYL7;
		}
		public String getYLJ7() {
			return YLJ7;
		}
		public void setYLJ7(String yLJ7) {
			YLJ7 = yLJ7;
		}
		public String getSJYLJ7() {
			return SJYLJ7;
		}
		public void setSJYLJ7(String sJYLJ7) {
			SJYLJ7 = sJYLJ7;
		}
		public String getYLF7() {
			return YLF7;
		}
		public void setYLF7(String yLF7) {
			YLF7 = yLF7;
		}
		public String getSJYLF7() {
			return SJYLF7;
		}
		public void setSJYLF7(String sJYLF7) {
			SJYLF7 = sJYLF7;
		}
		public String getYLG7() {
			return YLG7;
		}
		public void setYLG7(String yLG7) {
			YLG7 = yLG7;
		}
		public String getSJYLG7() {
			return SJYLG7;
		}
		public void setSJYLG7(String sJYLG7) {
			SJYLG7 = sJYLG7;
		}
		public String getYLP7() {
			return YLP7;
		}
		public void setYLP7(String yLP7) {
			YLP7 = yLP7;
		}
		public String getSJYLP7() {
			return SJYLP7;
		}
		public void setSJYLP7(String sJYLP7) {
			SJYLP7 = sJYLP7;
		}
		/**
		 * After parsing, new BigDecimal("8.10").compareTo(new BigDecimal("8.1")) is 0 while equals
		 * is false. Use compareTo when scale should not matter.
		 */
		public String getYL8() {
			return YL8;
		}
		public void setYL8(String yL8) {
			YL8 = yL8;
		}
		public String getSJYL8() {
			return SJYL8;
		}
		public void setSJYL8(String sJYL8) {
			SJYL8 = sJYL8;
		}
		public String getYLJ8() {
			return YLJ8;
		}
		public void setYLJ8(String yLJ8) {
			YLJ8 = yLJ8;
		}
		public String getSJYLJ8() {
			return SJYLJ8;
		}
		public void setSJYLJ8(String sJYLJ8) {
			SJYLJ8 = sJYLJ8;
		}
		public String getYLF8() {
			return YLF8;
		}
		public void setYLF8(String yLF8) {
			YLF8 = yLF8;
		}
		public String getSJYLF8() {
			return SJYLF8;
		}
		public void setSJYLF8(String sJYLF8) {
			SJYLF8 = sJYLF8;
		}
		public String getYLG8() {
			return YLG8;
		}
		public void setYLG8(String yLG8) {
			YLG8 = yLG8;
		}
		public String getSJYLG8() {
			return SJYLG8;
		}
		public void setSJYLG8(String sJYLG8) {
			SJYLG8 = sJYLG8;
		}
		public String getYLP8() {
			return YLP8;
		}
		public void setYLP8(String yLP8) {
			YLP8 = yLP8;
		}
		public String getSJYLP8() {
			return SJYLP8;
		}
		public void setSJYLP8(String sJYLP8) {
			SJYLP8 = sJYLP8;
		}
		/**
		 * Serializing a record writes the text of each field, so "9.000" and "9" survive a round
		 * trip exactly as set and are never normalized to one another.
		 */
		public String getYL9() {
			return YL9;
		}
		public void setYL9(String yL9) {
			YL9 = yL9;
		}
		public String getSJYL9() {
			return SJYL9;
		}
		public void setSJYL9(String sJYL9) {
			SJYL9 = sJYL9;
		}
		public String getYLJ9() {
			return YLJ9;
		}
		public void setYLJ9(String yLJ9) {
			YLJ9 = yLJ9;
		}
		public String getSJYLJ9() {
			return SJYLJ9;
		}
		public void setSJYLJ9(String sJYLJ9) {
			SJYLJ9 = sJYLJ9;
		}
		public String getYLF9() {
			return YLF9;
		}
		public void setYLF9(String yLF9) {
			YLF9 = yLF9;
		}
		public String getSJYLF9() {
			return SJYLF9;
		}
		public void setSJYLF9(String sJYLF9) {
			SJYLF9 = sJYLF9;
		}
		public String getYLG9() {
			return YLG9;
		}
		public void setYLG9(String yLG9) {
			YLG9 = yLG9;
		}
		public String getSJYLG9() {
			return SJYLG9;
		}
		public void setSJYLG9(String sJYLG9) {
			SJYLG9 = sJYLG9;
		}
		public String getYLP9() {
			return YLP9;
		}
		public void setYLP9(String yLP9) {
			YLP9 = yLP9;
		}
		public String getSJYLP9() {
			return SJYLP9;
		}
		public void setSJYLP9(String sJYLP9) {
			SJYLP9 = sJYLP9;
		}
		public String getYL10() {
			return YL10;
		}
		public void setYL10(String yL10) {
			YL10 = yL10;
		}
		public String getSJYL10() {
			return SJYL10;
		}
		public void setSJYL10(String sJYL10) {
			SJYL10 = sJYL10;
		}
		public String getYLJ10() {
			return YLJ10;
		}
		public void setYLJ10(String yLJ10) {
			YLJ10 = yLJ10;
		}
		public String getSJYLJ10() {
			return SJYLJ10;
		}
		public void setSJYLJ10(String sJYLJ10) {
			SJYLJ10 = sJYLJ10;
		}
		public String getYLF10() {
			return YLF10;
		}
		public void setYLF10(String yLF10) {
			YLF10 = yLF10;
		}
		public String getSJYLF10() {
			return SJYLF10;
		}
		public void setSJYLF10(String sJYLF10) {
			SJYLF10 = sJYLF10;
		}
		public String getYLG10() {
			return YLG10;
		}
		public void setYLG10(String yLG10) {
			YLG10 = yLG10;
		}
		public String getSJYLG10() {
			return SJYLG10;
		}
		public void setSJYLG10(String sJYLG10) {
			SJYLG10 = sJYLG10;
		}
		public String getYLP10() {
			return YLP10;
		}
		public void setYLP10(String yLP10) {
			YLP10 = yLP10;
		}
		public String getSJYLP10() {
			return SJYLP10;
		}
		public void setSJYLP10(String sJYLP10) {
			SJYLP10 = sJYLP10;
		}
		/**
		 * There is no constructor that takes values, so a partly filled record is normal. After
		 * setting only block 11, blocks 1 to 10 and 12 to 31 remain null.
		 */
		public String getYL11() {
			return YL11;
		}
		public void setYL11(String yL11) {
			YL11 = yL11;
		}
		public String getSJYL11() {
			return SJYL11;
		}
		public void setSJYL11(String sJYL11) {
			SJYL11 = sJYL11;
		}
		public String getYLJ11() {
			return YLJ11;
		}
		public void setYLJ11(String yLJ11) {
			YLJ11 = yLJ11;
		}
		public String getSJYLJ11() {
			return SJYLJ11;
		}
		public void setSJYLJ11(String sJYLJ11) {
			SJYLJ11 = sJYLJ11;
		}
		public String getYLF11() {
			return YLF11;
		}
		public void setYLF11(String yLF11) {
			YLF11 = yLF11;
		}
		public String getSJYLF11() {
			return SJYLF11;
		}
		public void setSJYLF11(String sJYLF11) {
			SJYLF11 = sJYLF11;
		}
		public String getYLG11() {
			return YLG11;
		}
		public void setYLG11(String yLG11) {
			YLG11 = yLG11;
		}
		public String getSJYLG11() {
			return SJYLG11;
		}
		public void setSJYLG11(String sJYLG11) {
			SJYLG11 = sJYLG11;
		}
		public String getYLP11() {
			return YLP11;
		}
		public void setYLP11(String yLP11) {
			YLP11 = yLP11;
		}
		public String getSJYLP11() {
			return SJYLP11;
		}
		public void setSJYLP11(String sJYLP11) {
			SJYLP11 = sJYLP11;
		}
		public String getYL12() {
			return YL12;
		}
		public void setYL12(String yL12) {
			YL12 = yL12;
		}
		public String getSJYL12() {
			return SJYL12;
		}
		public void setSJYL12(String sJYL12) {
			SJYL12 = sJYL12;
		}
		public String getYLJ12() {
			return YLJ12;
		}
		public void setYLJ12(String yLJ12) {
			YLJ12 = yLJ12;
		}
		public String getSJYLJ12() {
			return SJYLJ12;
		}
		public void setSJYLJ12(String sJYLJ12) {
			SJYLJ12 = sJYLJ12;
		}
		public String getYLF12() {
			return YLF12;
		}
		public void setYLF12(String yLF12) {
			YLF12 = yLF12;
		}
		public String getSJYLF12() {
			return SJYLF12;
		}
		public void setSJYLF12(String sJYLF12) {
			SJYLF12 = sJYLF12;
		}
		public String getYLG12() {
			return YLG12;
		}
		public void setYLG12(String yLG12) {
			YLG12 = yLG12;
		}
		public String getSJYLG12() {
			return SJYLG12;
		}
		public void setSJYLG12(String sJYLG12) {
			SJYLG12 = sJYLG12;
		}
		public String getYLP12() {
			return YLP12;
		}
		public void setYLP12(String yLP12) {
			YLP12 = yLP12;
		}
		public String getSJYLP12() {
			return SJYLP12;
		}
		public void setSJYLP12(String sJYLP12) {
			SJYLP12 = sJYLP12;
		}
		/**
		 * Setters return void rather than the record, so calls cannot be chained;
		 * setYL13("1").setSJYL13("1") does not compile.
		 */
		public String getYL13() {
			return YL13;
		}
		public void setYL13(String yL13) {
			YL13 = yL13;
		}
		public String getSJYL13() {
			return SJYL13;
		}
		public void setSJYL13(String sJYL13) {
			SJYL13 = sJYL13;
		}
		public String getYLJ13() {
			return YLJ13;
		}
		public void setYLJ13(String yLJ13) {
			YLJ13 = yLJ13;
		}
		public String getSJYLJ13() {
			return SJYLJ13;
		}
		public void setSJYLJ13(String sJYLJ13) {
			SJYLJ13 = sJYLJ13;
		}
		public String getYLF13() {
			return YLF13;
		}
		public void setYLF13(String yLF13) {
			YLF13 = yLF13;
		}
		public String getSJYLF13() {
			return SJYLF13;
		}
		public void setSJYLF13(String sJYLF13) {
			SJYLF13 = sJYLF13;
		}
		public String getYLG13() {
			return YLG13;
		}
		public void setYLG13(String yLG13) {
			YLG13 = yLG13;
		}
		public String getSJYLG13() {
			return SJYLG13;
		}
		public void setSJYLG13(String sJYLG13) {
			SJYLG13 = sJYLG13;
		}
		public String getYLP13() {
			return YLP13;
		}
		public void setYLP13(String yLP13) {
			YLP13 = yLP13;
		}
		public String getSJYLP13() {
			return SJYLP13;
		}
		public void setSJYLP13(String sJYLP13) {
			SJYLP13 = sJYLP13;
		}
		public String getYL14() {
			return YL14;
		}
		public void setYL14(String yL14) {
			YL14 = yL14;
		}
		public String getSJYL14() {
			return SJYL14;
		}
		public void setSJYL14(String sJYL14) {
			SJYL14 = sJYL14;
		}
		public String getYLJ14() {
			return YLJ14;
		}
		public void setYLJ14(String yLJ14) {
			YLJ14 = yLJ14;
		}
		public String getSJYLJ14() {
			return SJYLJ14;
		}
		public void setSJYLJ14(String sJYLJ14) {
			SJYLJ14 = sJYLJ14;
		}
		public String getYLF14() {
			return YLF14;
		}
		public void setYLF14(String yLF14) {
			YLF14 = yLF14;
		}
		public String getSJYLF14() {
			return SJYLF14;
		}
		public void setSJYLF14(String sJYLF14) {
			SJYLF14 = sJYLF14;
		}
		public String getYLG14() {
			return YLG14;
		}
		public void setYLG14(String yLG14) {
			YLG14 = yLG14;
		}
		public String getSJYLG14() {
			return SJYLG14;
		}
		public void setSJYLG14(String sJYLG14) {
			SJYLG14 = sJYLG14;
		}
		public String getYLP14() {
			return YLP14;
		}
		public void setYLP14(String yLP14) {
			YLP14 = yLP14;
		}
		public String getSJYLP14() {
			return SJYLP14;
		}
		public void setSJYLP14(String sJYLP14) {
			SJYLP14 = sJYLP14;
		}
		public String getYL15() {
			return YL15;
		}
		public void setYL15(String yL15) {
			YL15 = yL15;
		}
		public String getSJYL15() {
			return SJYL15;
		}
		public void setSJYL15(String sJYL15) {
			SJYL15 = sJYL15;
		}
		public String getYLJ15() {
			return YLJ15;
		}
		public void setYLJ15(String yLJ15) {
			YLJ15 = yLJ15;
		}
		public String getSJYLJ15() {
			return SJYLJ15;
		}
		public void setSJYLJ15(String sJYLJ15) {
			SJYLJ15 = sJYLJ15;
		}
		public String getYLF15() {
			return YLF15;
		}
		public void setYLF15(String yLF15) {
			YLF15 = yLF15;
		}
		public String getSJYLF15() {
			return SJYLF15;
		}
		public void setSJYLF15(String sJYLF15) {
			SJYLF15 = sJYLF15;
		}
		public String getYLG15() {
			return YLG15;
		}
		public void setYLG15(String yLG15) {
			YLG15 = yLG15;
		}
		public String getSJYLG15() {
			return SJYLG15;
		}
		public void setSJYLG15(String sJYLG15) {
			SJYLG15 = sJYLG15;
		}
		public String getYLP15() {
			return YLP15;
		}
		public void setYLP15(String yLP15) {
			YLP15 = yLP15;
		}
		public String getSJYLP15() {
			return SJYLP15;
		}
		public void setSJYLP15(String sJYLP15) {
			SJYLP15 = sJYLP15;
		}
		/**
		 * Getters have no side effects. Calling getYL16 any number of times returns the same value
		 * until a setter changes it, so the order of getter calls never matters.
		 */
		public String getYL16() {
			return YL16;
		}
		public void setYL16(String yL16) {
			YL16 = yL16;
		}
		public String getSJYL16() {
			return SJYL16;
		}
		public void setSJYL16(String sJYL16) {
			SJYL16 = sJYL16;
		}
		public String getYLJ16() {
			return YLJ16;
		}
		public void setYLJ16(String yLJ16) {
			YLJ16 = yLJ16;
		}
		public String getSJYLJ16() {
			return SJYLJ16;
		}
		public void setSJYLJ16(String sJYLJ16) {
			SJYLJ16 = sJYLJ16;
		}
		public String getYLF16() {
			return YLF16;
		}
		public void setYLF16(String yLF16) {
			YLF16 = yLF16;
		}
		public String getSJYLF16() {
			return SJYLF16;
		}
		public void setSJYLF16(String sJYLF16) {
			SJYLF16 = sJYLF16;
		}
		public String getYLG16() {
			return YLG16;
		}
		public void setYLG16(String yLG16) {
			YLG16 = yLG16;
		}
		public String getSJYLG16() {
			return SJYLG16;
		}
		public void setSJYLG16(String sJYLG16) {
			SJYLG16 = sJYLG16;
		}
		public String getYLP16() {
			return YLP16;
		}
		public void setYLP16(String yLP16) {
			YLP16 = yLP16;
		}
		public String getSJYLP16() {
			return SJYLP16;
		}
		public void setSJYLP16(String sJYLP16) {
			SJYLP16 = sJYLP16;
		}
		public String getYL17() {
			return YL17;
		}
		public void setYL17(String yL17) {
			YL17 = yL17;
		}
		public String getSJYL17() {
			return SJYL17;
		}
		public void setSJYL17(String sJYL17) {
			SJYL17 = sJYL17;
		}
		public String getYLJ17() {
			return YLJ17;
		}
		public void setYLJ17(String yLJ17) {
			YLJ17 = yLJ17;
		}
		public String getSJYLJ17() {
			return SJYLJ17;
		}
		public void setSJYLJ17(String sJYLJ17) {
			SJYLJ17 = sJYLJ17;
		}
		public String getYLF17() {
			return YLF17;
		}
		public void setYLF17(String yLF17) {
			YLF17 = yLF17;
		}
		public String getSJYLF17() {
			return SJYLF17;
		}
		public void setSJYLF17(String sJYLF17) {
			SJYLF17 = sJYLF17;
		}
		public String getYLG17() {
			return YLG17;
		}
		public void setYLG17(String yLG17) {
			YLG17 = yLG17;
		}
		public String getSJYLG17() {
			return SJYLG17;
		}
		public void setSJYLG17(String sJYLG17) {
			SJYLG17 = sJYLG17;
		}
		public String getYLP17() {
			return YLP17;
		}
		public void setYLP17(String yLP17) {
			YLP17 = yLP17;
		}
		public String getSJYLP17() {
			return SJYLP17;
		}
		public void setSJYLP17(String sJYLP17) {
			SJYLP17 = sJYLP17;
		}
		public String getYL18() {
			return YL18;
		}
		public void setYL18(String yL18) {
			YL18 = yL18;
		}
		public String getSJYL18() {
			return SJYL18;
		}
		public void setSJYL18(String sJYL18) {
			SJYL18 = sJYL18;
		}
		public String getYLJ18() {
			return YLJ18;
		}
		public void setYLJ18(String yLJ18) {
			YLJ18 = yLJ18;
		}
		public String getSJYLJ18() {
			return SJYLJ18;
		}
		public void setSJYLJ18(String sJYLJ18) {
			SJYLJ18 = sJYLJ18;
		}
		public String getYLF18() {
			return YLF18;
		}
		public void setYLF18(String yLF18) {
			YLF18 = yLF18;
		}
		public String getSJYLF18() {
			return SJYLF18;
		}
		public void setSJYLF18(String sJYLF18) {
			SJYLF18 = sJYLF18;
		}
		public String getYLG18() {
			return YLG18;
		}
		public void setYLG18(String yLG18) {
			YLG18 = yLG18;
		}
		public String getSJYLG18() {
			return SJYLG18;
		}
		public void setSJYLG18(String sJYLG18) {
			SJYLG18 = sJYLG18;
		}
		public String getYLP18() {
			return YLP18;
		}
		public void setYLP18(String yLP18) {
			YLP18 = yLP18;
		}
		public String getSJYLP18() {
			return SJYLP18;
		}
		public void setSJYLP18(String sJYLP18) {
			SJYLP18 = sJYLP18;
		}
		/**
		 * Fields are not volatile and accessors are not synchronized. A value set on one thread is
		 * not guaranteed to be visible to a getter on another thread without outside
		 * synchronization.
		 */
		public String getYL19() {
			return YL19;
		}
		public void setYL19(String yL19) {
			YL19 = yL19;
		}
		public String getSJYL19() {
			return SJYL19;
		}
		public void setSJYL19(String sJYL19) {
			SJYL19 = sJYL19;
		}
		public String getYLJ19() {
			return YLJ19;
		}
		public void setYLJ19(String yLJ19) {
			YLJ19 = yLJ19;
		}
		public String getSJYLJ19() {
			return SJYLJ19;
		}
		public void setSJYLJ19(String sJYLJ19) {
			SJYLJ19 = sJYLJ19;
		}
		public String getYLF19() {
			return YLF19;
		}
		public void setYLF19(String yLF19) {
			YLF19 = yLF19;
		}
		public String getSJYLF19() {
			return SJYLF19;
		}
		public void setSJYLF19(String sJYLF19) {
			SJYLF19 = sJYLF19;
		}
		public String getYLG19() {
			return YLG19;
		}
		public void setYLG19(String yLG19) {
			YLG19 = yLG19;
		}
		public String getSJYLG19() {
			return SJYLG19;
		}
		public void setSJYLG19(String sJYLG19) {
			SJYLG19 = sJYLG19;
		}
		public String getYLP19() {
			return YLP19;
		}
		public void setYLP19(String yLP19) {
			YLP19 = yLP19;
		}
		public String getSJYLP19() {
			return SJYLP19;
		}
		public void setSJYLP19(String sJYLP19) {
			SJYLP19 = sJYLP19;
		}
		public String getYL20() {
			return YL20;
		}
		public void setYL20(String yL20) {
			YL20 = yL20;
		}
		public String getSJYL20() {
			return SJYL20;
		}
		public void setSJYL20(String sJYL20) {
			SJYL20 = sJYL20;
		}
		public String getYLJ20() {
			return YLJ20;
		}
		public void setYLJ20(String yLJ20) {
			YLJ20 = yLJ20;
		}
		public String getSJYLJ20() {
			return SJYLJ20;
		}
		public void setSJYLJ20(String sJYLJ20) {
			SJYLJ20 = sJYLJ20;
		}
		public String getYLF20() {
			return YLF20;
		}
		public void setYLF20(String yLF20) {
			YLF20 = yLF20;
		}
		public String getSJYLF20() {
			return SJYLF20;
		}
		public void setSJYLF20(String sJYLF20) {
			SJYLF20 = sJYLF20;
		}
		public String getYLG20() {
			return YLG20;
		}
		public void setYLG20(String yLG20) {
			YLG20 = yLG20;
		}
		public String getSJYLG20() {
			return SJYLG20;
		}
		public void setSJYLG20(String sJYLG20) {
			SJYLG20 = sJYLG20;
		}
		public String getYLP20() {
			return YLP20;
		}
		public void setYLP20(String yLP20) {
			YLP20 = yLP20;
		}
		public String getSJYLP20() {
			return SJYLP20;
		}
		public void setSJYLP20(String sJYLP20) {
			SJYLP20 = sJYLP20;
		}
		public String getYL21() {
			return YL21;
		}
		public void setYL21(String yL21) {
			YL21 = yL21;
		}
		public String getSJYL21() {
			return SJYL21;
		}
		public void setSJYL21(String sJYL21) {
			SJYL21 = sJYL21;
		}
		public String getYLJ21() {
			return YLJ21;
		}
		public void setYLJ21(String yLJ21) {
			YLJ21 = yLJ21;
		}
		public String getSJYLJ21() {
			return SJYLJ21;
		}
		public void setSJYLJ21(String sJYLJ21) {
			SJYLJ21 = sJYLJ21;
		}
		public String getYLF21() {
			return YLF21;
		}
		public void setYLF21(String yLF21) {
			YLF21 = yLF21;
		}
		public String getSJYLF21() {
			return SJYLF21;
		}
		public void setSJYLF21(String sJYLF21) {
			SJYLF21 = sJYLF21;
		}
		public String getYLG21() {
			return YLG21;
		}
		public void setYLG21(String yLG21) {
			YLG21 = yLG21;
		}
		public String getSJYLG21() {
			return SJYLG21;
		}
		public void setSJYLG21(String sJYLG21) {
			SJYLG21 = sJYLG21;
		}
		public String getYLP21() {
			return YLP21;
		}
		public void setYLP21(String yLP21) {
			YLP21 = yLP21;
		}
		public String getSJYLP21() {
			return SJYLP21;
		}
		public void setSJYLP21(String sJYLP21) {
			SJYLP21 = sJYLP21;
		}
		/**
		 * Integer.parseInt fails on decimal text: Integer.parseInt("22.5") throws
		 * NumberFormatException. Values that may hold a decimal point need Double or BigDecimal
		 * parsing.
		 */
		public String getYL22() {
			return YL22;
		}
		public void setYL22(String yL22) {
			YL22 = yL22;
		}
		public String getSJYL22() {
			return SJYL22;
		}
		public void setSJYL22(String sJYL22) {
			SJYL22 = sJYL22;
		}
		public String getYLJ22() {
			return YLJ22;
		}
		public void setYLJ22(String yLJ22) {
			YLJ22 = yLJ22;
		}
		public String getSJYLJ22() {
			return SJYLJ22;
		}
		public void setSJYLJ22(String sJYLJ22) {
			SJYLJ22 = sJYLJ22;
		}
		public String getYLF22() {
			return YLF22;
		}
		public void setYLF22(String yLF22) {
			YLF22 = yLF22;
		}
		public String getSJYLF22() {
			return SJYLF22;
		}
		public void setSJYLF22(String sJYLF22) {
			SJYLF22 = sJYLF22;
		}
		public String getYLG22() {
			return YLG22;
		}
		public void setYLG22(String yLG22) {
			YLG22 = yLG22;
		}
		public String getSJYLG22() {
			return SJYLG22;
		}
		public void setSJYLG22(String sJYLG22) {
			SJYLG22 = sJYLG22;
		}
		public String getYLP22() {
			return YLP22;
		}
		public void setYLP22(String yLP22) {
			YLP22 = yLP22;
		}
		public String getSJYLP22() {
			return SJYLP22;
		}
		public void setSJYLP22(String sJYLP22) {
			SJYLP22 = sJYLP22;
		}
		public String getYL23() {
			return YL23;
		}
		public void setYL23(String yL23) {
			YL23 = yL23;
		}
		public String getSJYL23() {
			return SJYL23;
		}
		public void setSJYL23(String sJYL23) {
			SJYL23 = sJYL23;
		}
		public String getYLJ23() {
			return YLJ23;
		}
		public void setYLJ23(String yLJ23) {
			YLJ23 = yLJ23;
		}
		public String getSJYLJ23() {
			return SJYLJ23;
		}
		public void setSJYLJ23(String sJYLJ23) {
			SJYLJ23 = sJYLJ23;
		}
		public String getYLF23() {
			return YLF23;
		}
		public void setYLF23(String yLF23) {
			YLF23 = yLF23;
		}
		public String getSJYLF23() {
			return SJYLF23;
		}
		public void setSJYLF23(String sJYLF23) {
			SJYLF23 = sJYLF23;
		}
		public String getYLG23() {
			return YLG23;
		}
		public void setYLG23(String yLG23) {
			YLG23 = yLG23;
		}
		public String getSJYLG23() {
			return SJYLG23;
		}
		public void setSJYLG23(String sJYLG23) {
			SJYLG23 = sJYLG23;
		}
		public String getYLP23() {
			return YLP23;
		}
		public void setYLP23(String yLP23) {
			YLP23 = yLP23;
		}
		public String getSJYLP23() {
			return SJYLP23;
		}
		public void setSJYLP23(String sJYLP23) {
			SJYLP23 = sJYLP23;
		}
		public String getYL24() {
			return YL24;
		}
		public void setYL24(String yL24) {
			YL24 = yL24;
		}
		public String getSJYL24() {
			return SJYL24;
		}
		public void setSJYL24(String sJYL24) {
			SJYL24 = sJYL24;
		}
		public String getYLJ24() {
			return YLJ24;
		}
		public void setYLJ24(String yLJ24) {
			YLJ24 = yLJ24;
		}
		public String getSJYLJ24() {
			return SJYLJ24;
		}
		public void setSJYLJ24(String sJYLJ24) {
			SJYLJ24 = sJYLJ24;
		}
		public String getYLF24() {
			return YLF24;
		}
		public void setYLF24(String yLF24) {
			YLF24 = yLF24;
		}
		public String getSJYLF24() {
			return SJYLF24;
		}
		public void setSJYLF24(String sJYLF24) {
			SJYLF24 = sJYLF24;
		}
		public String getYLG24() {
			return YLG24;
		}
		public void setYLG24(String yLG24) {
			YLG24 = yLG24;
		}
		public String getSJYLG24() {
			return SJYLG24;
		}
		public void setSJYLG24(String sJYLG24) {
			SJYLG24 = sJYLG24;
		}
		public String getYLP24() {
			return YLP24;
		}
		public void setYLP24(String yLP24) {
			YLP24 = yLP24;
		}
		public String getSJYLP24() {
			return SJYLP24;
		}
		public void setSJYLP24(String sJYLP24) {
			SJYLP24 = sJYLP24;
		}
		/**
		 * Each getter is a plain field read and creates no objects. Reading block 25 across N
		 * records in the outer list costs N field reads.
		 */
		public String getYL25() {
			return YL25;
		}
		public void setYL25(String yL25) {
			YL25 = yL25;
		}
		public String getSJYL25() {
			return SJYL25;
		}
		public void setSJYL25(String sJYL25) {
			SJYL25 = sJYL25;
		}
		public String getYLJ25() {
			return YLJ25;
		}
		public void setYLJ25(String yLJ25) {
			YLJ25 = yLJ25;
		}
		public String getSJYLJ25() {
			return SJYLJ25;
		}
		public void setSJYLJ25(String sJYLJ25) {
			SJYLJ25 = sJYLJ25;
		}
		public String getYLF25() {
			return YLF25;
		}
		public void setYLF25(String yLF25) {
			YLF25 = yLF25;
		}
		public String getSJYLF25() {
			return SJYLF25;
		}
		public void setSJYLF25(String sJYLF25) {
			SJYLF25 = sJYLF25;
		}
		public String getYLG25() {
			return YLG25;
		}
		public void setYLG25(String yLG25) {
			YLG25 = yLG25;
		}
		public String getSJYLG25() {
			return SJYLG25;
		}
		public void setSJYLG25(String sJYLG25) {
			SJYLG25 = sJYLG25;
		}
		public String getYLP25() {
			return YLP25;
		}
		public void setYLP25(String yLP25) {
			YLP25 = yLP25;
		}
		public String getSJYLP25() {
			return SJYLP25;
		}
		public void setSJYLP25(String sJYLP25) {
			SJYLP25 = sJYLP25;
		}
		public String getYL26() {
			return YL26;
		}
		public void setYL26(String yL26) {
			YL26 = yL26;
		}
		public String getSJYL26() {
			return SJYL26;
		}
		public void setSJYL26(String sJYL26) {
			SJYL26 = sJYL26;
		}
		public String getYLJ26() {
			return YLJ26;
		}
		public void setYLJ26(String yLJ26) {
			YLJ26 = yLJ26;
		}
		public String getSJYLJ26() {
			return SJYLJ26;
		}
		public void setSJYLJ26(String sJYLJ26) {
			SJYLJ26 = sJYLJ26;
		}
		public String getYLF26() {
			return YLF26;
		}
		public void setYLF26(String yLF26) {
			YLF26 = yLF26;
		}
		public String getSJYLF26() {
			return SJYLF26;
		}
		public void setSJYLF26(String sJYLF26) {
			SJYLF26 = sJYLF26;
		}
		public String getYLG26() {
			return YLG26;
		}
		public void setYLG26(String yLG26) {
			YLG26 = yLG26;
		}
		public String getSJYLG26() {
			return SJYLG26;
		}
		public void setSJYLG26(String sJYLG26) {
			SJYLG26 = sJYLG26;
		}
		public String getYLP26() {
			return YLP26;
		}
		public void setYLP26(String yLP26) {
			YLP26 = yLP26;
		}
		public String getSJYLP26() {
			return SJYLP26;
		}
		public void setSJYLP26(String sJYLP26) {
			SJYLP26 = sJYLP26;
		}
		public String getYL27() {
			return YL27;
		}
		public void setYL27(String yL27) {
			YL27 = yL27;
		}
		public String getSJYL27() {
			return SJYL27;
		}
		public void setSJYL27(String sJYL27) {
			SJYL27 = sJYL27;
		}
		public String getYLJ27() {
			return YLJ27;
		}
		public void setYLJ27(String yLJ27) {
			YLJ27 = yLJ27;
		}
		public String getSJYLJ27() {
			return SJYLJ27;
		}
		public void setSJYLJ27(String sJYLJ27) {
			SJYLJ27 = sJYLJ27;
		}
		public String getYLF27() {
			return YLF27;
		}
		public void setYLF27(String yLF27) {
			YLF27 = yLF27;
		}
		public String getSJYLF27() {
			return SJYLF27;
		}
		public void setSJYLF27(String sJYLF27) {
			SJYLF27 = sJYLF27;
		}
		public String getYLG27() {
			return YLG27;
		}
		public void setYLG27(String yLG27) {
			YLG27 = yLG27;
		}
		public String getSJYLG27() {
			return SJYLG27;
		}
		public void setSJYLG27(String sJYLG27) {
			SJYLG27 = sJYLG27;
		}
		public String getYLP27() {
			return YLP27;
		}
		public void setYLP27(String yLP27) {
			YLP27 = yLP27;
		}
		public String getSJYLP27() {
			return SJYLP27;
		}
		public void setSJYLP27(String sJYLP27) {
			SJYLP27 = sJYLP27;
		}
		/**
		 * Blocks 28 to 31 exist whether or not a caller uses them. An unused block is just ten
		 * null fields in each record.
		 */
		public String getYL28() {
			return YL28;
		}
		public void setYL28(String yL28) {
			YL28 = yL28;
		}
		public String getSJYL28() {
			return SJYL28;
		}
		public void setSJYL28(String sJYL28) {
			SJYL28 = sJYL28;
		}
		public String getYLJ28() {
			return YLJ28;
		}
		public void setYLJ28(String yLJ28) {
			YLJ28 = yLJ28;
		}
		public String getSJYLJ28() {
			return SJYLJ28;
		}
		public void setSJYLJ28(String sJYLJ28) {
			SJYLJ28 = sJYLJ28;
		}
		public String getYLF28() {
			return YLF28;
		}
		public void setYLF28(String yLF28) {
			YLF28 = yLF28;
		}
		public String getSJYLF28() {
			return SJYLF28;
		}
		public void setSJYLF28(String sJYLF28) {
			SJYLF28 = sJYLF28;
		}
		public String getYLG28() {
			return YLG28;
		}
		public void setYLG28(String yLG28) {
			YLG28 = yLG28;
		}
		public String getSJYLG28() {
			return SJYLG28;
		}
		public void setSJYLG28(String sJYLG28) {
			SJYLG28 = sJYLG28;
		}
		public String getYLP28() {
			return YLP28;
		}
		public void setYLP28(String yLP28) {
			YLP28 = yLP28;
		}
		public String getSJYLP28() {
			return SJYLP28;
		}
		public void setSJYLP28(String sJYLP28) {
			SJYLP28 = sJYLP28;
		}
		public String getYL29() {
			return YL29;
		}
		public void setYL29(String yL29) {
			YL29 = yL29;
		}
		public String getSJYL29() {
			return SJYL29;
		}
		public void setSJYL29(String sJYL29) {
			SJYL29 = sJYL29;
		}
		public String getYLJ29() {
			return YLJ29;
		}
		public void setYLJ29(String yLJ29) {
			YLJ29 = yLJ29;
		}
		public String getSJYLJ29() {
			return SJYLJ29;
		}
		public void setSJYLJ29(String sJYLJ29) {
			SJYLJ29 = sJYLJ29;
		}
		public String getYLF29() {
			return YLF29;
		}
		public void setYLF29(String yLF29) {
			YLF29 = yLF29;
		}
		public String getSJYLF29() {
			return SJYLF29;
		}
		public void setSJYLF29(String sJYLF29) {
			SJYLF29 = sJYLF29;
		}
		public String getYLG29() {
			return YLG29;
		}
		public void setYLG29(String yLG29) {
			YLG29 = yLG29;
		}
		public String getSJYLG29() {
			return SJYLG29;
		}
		public void setSJYLG29(String sJYLG29) {
			SJYLG29 = sJYLG29;
		}
		public String getYLP29() {
			return YLP29;
		}
		public void setYLP29(String yLP29) {
			YLP29 = yLP29;
		}
		public String getSJYLP29() {
			return SJYLP29;
		}
		public void setSJYLP29(String sJYLP29) {
			SJYLP29 = sJYLP29;
		}
		public String getYL30() {
			return YL30;
		}
		public void setYL30(String yL30) {
			YL30 = yL30;
		}
		public String getSJYL30() {
			return SJYL30;
		}
		public void setSJYL30(String sJYL30) {
			SJYL30 = sJYL30;
		}
		public String getYLJ30() {
			return YLJ30;
		}
		public void setYLJ30(String yLJ30) {
			YLJ30 = yLJ30;
		}
		public String getSJYLJ30() {
			return SJYLJ30;
		}
		public void setSJYLJ30(String sJYLJ30) {
			SJYLJ30 = sJYLJ30;
		}
		public String getYLF30() {
			return YLF30;
		}
		public void setYLF30(String yLF30) {
			YLF30 = yLF30;
		}
		public String getSJYLF30() {
			return SJYLF30;
		}
		public void setSJYLF30(String sJYLF30) {
			SJYLF30 = sJYLF30;
		}
		public String getYLG30() {
			return YLG30;
		}
		public void setYLG30(String yLG30) {
			YLG30 = yLG30;
		}
		public String getSJYLG30() {
			return SJYLG30;
		}
		public void setSJYLG30(String sJYLG30) {
			SJYLG30 = sJYLG30;
		}
		public String getYLP30() {
			return YLP30;
		}
		public void setYLP30(String yLP30) {
			YLP30 = yLP30;
		}
		public String getSJYLP30() {
			return SJYLP30;
		}
		public void setSJYLP30(String sJYLP30) {
			SJYLP30 = sJYLP30;
		}
		/**
		 * Last block of accessors. No method iterates the blocks, so code that needs all
		 * thirty-one values of one kind, such as YL1 to YL31, must call each getter by name.
		 */
		public String getYL31() {
			return YL31;
		}
		public void setYL31(String yL31) {
			YL31 = yL31;
		}
		public String getSJYL31() {
			return SJYL31;
		}
		public void setSJYL31(String sJYL31) {
			SJYL31 = sJYL31;
		}
		public String getYLJ31() {
			return YLJ31;
		}
		public void setYLJ31(String yLJ31) {
			YLJ31 = yLJ31;
		}
		public String getSJYLJ31() {
			return SJYLJ31;
		}
		public void setSJYLJ31(String sJYLJ31) {
			SJYLJ31 = sJYLJ31;
		}
		public String getYLF31() {
			return YLF31;
		}
		public void setYLF31(String yLF31) {
			YLF31 = yLF31;
		}
		public String getSJYLF31() {
			return SJYLF31;
		}
		public void setSJYLF31(String sJYLF31) {
			SJYLF31 = sJYLF31;
		}
		public String getYLG31() {
			return YLG31;
		}
		public void setYLG31(String yLG31) {
			YLG31 = yLG31;
		}
		public String getSJYLG31() {
			return SJYLG31;
		}
		public void setSJYLG31(String sJYLG31) {
			SJYLG31 = sJYLG31;
		}
		public String getYLP31() {
			return YLP31;
		}
		public void setYLP31(String yLP31) {
			YLP31 = yLP31;
		}
		public String getSJYLP31() {
			return SJYLP31;
		}
		/**
		 * Last setter. Like the others it accepts any string, including text that is not a number,
		 * so checking values is left to whoever calls it.
		 */
		public void setSJYLP31(String sJYLP31) {
			SJYLP31 = sJYLP31;
		}
		
	}
}
