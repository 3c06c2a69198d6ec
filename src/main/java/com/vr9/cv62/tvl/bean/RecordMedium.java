package com.vr9.cv62.tvl.bean;

/**
 * The medium grade's own table, with the same columns as RecordEasy.
 */
public class RecordMedium extends RecordEasy {
}
