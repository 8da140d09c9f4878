package com.talrivel.yly.entity;

/**
 * The answer to asking for a settlement.
 */
public class SettlementIncomeEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
