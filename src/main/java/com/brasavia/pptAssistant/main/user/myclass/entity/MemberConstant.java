/*
 * Integer level codes that tell member roles apart from letter and title rows.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity;

public class MemberConstant {

    public static final int LEVEL_STU = 2;//学生角色
    public static final int LEVEL_TEA = 3;//老师角色
    public static final int LEVEL_LETTER = 4;//组员信头
    public static final int LEVEL_TITLE = 5;//组员标题

}
