/*
 * Thin facade over the shared MapDataEngine singleton that returns panorama information as
 * strings. It covers indoor recommendations by iid, or a panorama looked up by iid, pid,
 * longitude/latitude or integer point, passing each argument straight through.
 */
package com.baidu.lbsapi.controller;

import com.baidu.pplatform.comapi.mapdata.MapDataEngine;

public class PanoramaController
{
  private MapDataEngine mMapDataEngine = MapDataEngine.getInstance();

  public String getIndoorPanoramaRecommendInfo(String iid)
  {
    return this.mMapDataEngine.getIndoorRecommendInfo(iid);
  }

  public String getPanoramaByIIdWithJson(String iid)
  {
    return this.mMapDataEngine.getPanoramaByIid(iid);
  }

  public String getPanoramaDataWithJson(double lon, double lat)
  {
    return this.mMapDataEngine.getPanoramaByLocation(lon, lat);
  }

  public String getPanoramaDataWithJson(int x, int y)
  {
    return this.mMapDataEngine.getPanoramaByPoint(x, y);
  }

  public String getPanoramaDataWithJson(String pid)
  {
    return this.mMapDataEngine.getPanoramaByPid(pid);
  }
}
