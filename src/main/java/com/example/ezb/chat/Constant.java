/*
 * String constants for the chat code, added on top of those inherited from EaseConstant. They give
 * fixed ids for the list entries for new friends, groups, chat room and robots, and the name of a
 * robot message attribute. They also give markers for account removal, login conflict, and group
 * or contact changes.
 */
package com.example.ezb.chat;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

}
