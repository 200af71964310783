// Plain stand-in for Baidu map SDK's Marker: a point overlay on the (undrawn) map.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
