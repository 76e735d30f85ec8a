/*
 * Declares an empty class with no fields or methods, so instances carry only their type.
 */
package com.norsalia.users.beans;

public class ShowZtdBean {
}
