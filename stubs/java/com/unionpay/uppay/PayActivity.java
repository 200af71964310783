// Plain stand-in for the UnionPay SDK's PayActivity: the plug-in's payment screen, named only as a class; the stand-in never starts it.
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}
