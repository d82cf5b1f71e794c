/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.drabelia.paperpen;

public final class ResourceHolder {
}
