/*
 * Int level codes for member kinds, held as static constants with values from 2 to 5.
 */
package com.drabelia.tchlogin.register.model;

/**
 * 成员参数
 */
public class MemberConstant {
    /**
     * 学生
     */
    public final static int LEVEL_STU = 2;


    /**
     * 老师
     */
    public final static int LEVEL_TEA = 3;


    public final static int LEVEL_LETTER = 4;


    public final static int LEVEL_TITLE = 5;
}
