// Plain stand-in for Baidu map SDK's OverlayOptions: the description of an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
