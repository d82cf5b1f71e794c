/*
 * Declares an empty class that cannot be subclassed and has no members.
 */
package com.brasavia.common.utils;

/**
 * The implicit public constructor still lets callers create instances.
 */
public final class ConstantsHolder {
}
