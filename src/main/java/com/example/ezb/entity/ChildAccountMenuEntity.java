/*
 * Holds a list of menus for a child account. Each menu has a code, a name and a flag that can be
 * changed after loading.
 */
package com.example.ezb.entity;

import java.util.List;

/**
 * 子账户菜单列表
 */
public class ChildAccountMenuEntity {

	private List<ChildAccountMenuEntity2> Data;

	public List<ChildAccountMenuEntity2> getData() {
		return Data;
	}

	public void setData(List<ChildAccountMenuEntity2> data) {
		Data = data;
	}

	/**
	 * One menu; flag is true when the child account has it.
	 */
	public class ChildAccountMenuEntity2 {
		private String MenuCode;
		private String MenuName;
		/**
		 * The only field with a setter, so a menu's flag can be switched on or off locally.
		 */
		private boolean flag;

		public String getMenuCode() {
			return MenuCode;
		}

		public String getMenuName() {
			return MenuName;
		}

		public boolean isFlag() {
			return flag;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}
	}
}
