package com.cyvodex.ruyi.model.ex;

/**
 * One entry of the user's credit history.
 */
public class IntegralDetailData {
}
