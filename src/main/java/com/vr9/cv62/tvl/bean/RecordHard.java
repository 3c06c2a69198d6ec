package com.vr9.cv62.tvl.bean;

/**
 * The hard grade's own table, with the same columns as RecordEasy.
 */
public class RecordHard extends RecordEasy {
}
