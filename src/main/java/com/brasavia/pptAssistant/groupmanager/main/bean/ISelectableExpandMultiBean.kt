/*
 * An expandable, selectable header that is also a multi-type list entry.
 */
package com.brasavia.pptAssistant.groupmanager.main.bean

abstract class ISelectableExpandMultiBean<T:ISelectableMulti>:ISelectableExpandBean<T>(),ISelectableMulti
