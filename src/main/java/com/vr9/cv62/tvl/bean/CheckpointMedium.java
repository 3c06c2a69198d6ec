package com.vr9.cv62.tvl.bean;

/**
 * The medium grade's own table, with the same columns as Checkpoint.
 */
public class CheckpointMedium extends Checkpoint {
}
