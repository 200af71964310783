package com.cyvodex.ruyi.model.ex;

import com.cyvodex.ruyi.model.MedicinePayrecord;

/**
 * A donated-drug order as listed to the user.
 */
public class MedicinePayrecordEx extends MedicinePayrecord {
}
