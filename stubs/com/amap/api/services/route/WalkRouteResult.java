// Stand-in for AMap's com.amap.api.services.route.WalkRouteResult (never produced here).
package com.amap.api.services.route;

public class WalkRouteResult {
}
