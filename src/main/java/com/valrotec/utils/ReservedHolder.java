/*
 * Empty public final class with no members or behavior.
 */
package com.valrotec.utils;

public final class ReservedHolder
{
}
