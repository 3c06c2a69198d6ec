package com.vr9.cv62.tvl.bean;

/**
 * The hard grade's own table, with the same columns as QuestionBank.
 */
public class QuestionBankHard extends QuestionBank {
}
