package com.talrivel.yly.entity;

/**
 * The answer of the advisory (consultation) page.
 */
public class AdvisoryEntity {
}
