/*
 * Reads incoming SMS messages that contain both marker words and takes the text between square
 * brackets, or failing that round brackets. It passes that text as a code to the ResultCallback
 * given at construction.
 */
package com.cyvodex.ruyi.patient.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import unnamed.ResultCallback;

public class SmsBroadcastReceiver extends BroadcastReceiver
{
  /**
   * Stays null with the no-argument constructor; messages are then parsed but the result goes
   * nowhere.
   */
  private ResultCallback callback = null;

  public SmsBroadcastReceiver()
  {
  }
  public SmsBroadcastReceiver(final ResultCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Object[] pdus = (Object[]) intent.getExtras().get("pdus");

    for (Object pdu : pdus)
    {
      SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
      String messages = message.getMessageBody();
      message.getOriginatingAddress();

      // Stays empty unless a complete bracket pair is found. For example, a body holding "[4821]"
      // yields 4821.
      String codes = "";
      if (!TextUtils.isEmpty(messages) && messages.contains("如医") && messages.contains("验证码"))
      {
          int dian1 = messages.indexOf("[");
          int dian2 = messages.indexOf("]");
          // Round brackets are tried only when neither square bracket is present, so a body with a
          // single square bracket yields nothing.
          if (dian1 == -1 && dian2 == -1)
          {
              dian1 = messages.indexOf("(");
              dian2 = messages.indexOf(")");
          }
          if (dian1 != -1 && dian2 != -1)
          {
              codes = messages.substring(dian1 + 1, dian2);
          }
      }
      
      // When a callback is set, the first PDU's result is delivered even if it is empty, and the
      // loop stops there.
      if (callback != null)
      {
        callback.onResult(codes);
        break;
      }
    }
  }
}
