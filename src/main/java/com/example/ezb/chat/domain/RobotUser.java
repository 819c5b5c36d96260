/*
 * Robot chat user whose name is stored lowercased; a null name throws.
 */
package com.example.ezb.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
    public RobotUser(String user) {
        super(user.toLowerCase());
    }
}
