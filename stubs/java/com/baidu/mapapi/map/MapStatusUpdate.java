// Plain stand-in for Baidu map SDK's MapStatusUpdate: a change of zoom or centre for the (undrawn) map.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
