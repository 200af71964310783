// Plain stand-in for Baidu map SDK's Overlay: something placed on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
