// Plain stand-in for Umeng update's UpdateResponse: details of a found update. The stand-in never finds one.
package com.umeng.update;

public class UpdateResponse {
}
