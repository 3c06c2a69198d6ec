package com.vr9.cv62.tvl.bean;

/**
 * The expert grade's own table, with the same columns as QuestionBank.
 */
public class QuestionBankExpert extends QuestionBank {
}
