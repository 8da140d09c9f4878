package com.talrivel.yly.entity;

/**
 * The answer to paying an order from the balance.
 */
public class PaySuccessEntity {
}
