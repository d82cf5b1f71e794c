/*
 * Declares an empty final class with no fields or methods.
 */
package com.brasavia.lib_schoolmessage.home.notice;

public final class NoticePlaceholderC {}
