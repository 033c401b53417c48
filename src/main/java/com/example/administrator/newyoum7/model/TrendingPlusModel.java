package com.example.administrator.newyoum7.model;

/**
 * Item of the TrendingPlus endpoint; nothing reads its fields.
 */
public class TrendingPlusModel {
}
