/*
 * Declares an empty final class with no members, which therefore cannot be subclassed.
 */
package com.brasavia.pptAssistant.homework.create.send;

public final class SendPlaceholder {}
