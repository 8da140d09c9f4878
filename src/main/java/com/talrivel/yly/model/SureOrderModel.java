/*
 * Declares an empty model class with no fields or methods.
 */
package com.talrivel.yly.model;

public class SureOrderModel {
}
