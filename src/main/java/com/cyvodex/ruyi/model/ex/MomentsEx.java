package com.cyvodex.ruyi.model.ex;

/**
 * An entry of the home page's moments list.
 */
public class MomentsEx {
}
