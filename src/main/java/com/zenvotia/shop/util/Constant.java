/*
 * Declares a final class that has no members.
 */
package com.zenvotia.shop.util;

public final class Constant {
}
