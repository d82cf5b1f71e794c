/*
 * Marker annotation with no elements that can be placed only on fields.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Documented
public @interface SmallIgnore {
}
