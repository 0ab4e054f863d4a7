package com.dtk.lib_base.entity;

/**
 * Where a tap on an item leads. Nothing reads its contents yet.
 */
public class JumpBean {
}
